// Stand-in for SafeDK's DexBridge (build-time ad-SDK instrumentation): the application hook has
// nothing to watch here, so it does nothing.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {

    public static void appClassOnCreateBefore(Context application) {
    }
}
