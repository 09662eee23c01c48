/*
 * A test shadow for WallpaperManager that records the bitmap handed to setBitmap in a static
 * field, where tests can read it.
 */
package photo.editor.oldify;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18's own wallpaper shadow names a class SDK 35 lacks and cannot load; this one
 * keeps the wallpaper that was set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /**
     * Static, so it survives from one test to the next until it is overwritten.
     */
    public static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        // Keeps the reference as given.
        wallpaper = bitmap;
    }
}
