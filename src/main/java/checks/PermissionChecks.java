/*
 * Thin wrappers over ContextCompat.checkSelfPermission, one per permission. The result is
 * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so callers compare against 0
 * rather than treating the value as a boolean.
 */
package checks;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the home screen; each returns 0 when the permission is granted.
 */
public final class PermissionChecks {

    public static int checkWriteStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static int checkReadStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int checkCamera(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA");
    }

    /**
     * READ_MEDIA_VIDEO and READ_MEDIA_IMAGES exist only from API 33; on earlier releases the
     * storage permissions above apply instead.
     */
    public static int checkReadVideo(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VIDEO");
    }

    public static int checkReadImages(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES");
    }
}
