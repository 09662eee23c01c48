// Stand-in for the billing library's internal logger (obfuscated name kept as the app calls it): d = verbose, e = warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class r_2 {

    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
