package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the home screen; each returns 0 when the permission is granted.
 */
public final class jk {

    public static int b(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static int A(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int B(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA");
    }

    public static int C(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VIDEO");
    }

    public static int D(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES");
    }
}
