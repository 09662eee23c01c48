// Stand-in for SafeDK's Logger (build-time ad-SDK instrumentation): writes to logcat.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
