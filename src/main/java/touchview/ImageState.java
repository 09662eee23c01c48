/*
 * Immutable pair given to ImageViewTouch.apply, which copies the rotation into the view and shows
 * the bitmap.
 */
package touchview;

import android.graphics.Bitmap;

// A bitmap with the rotation (degrees) it is shown at.
public class ImageState {
    public final Bitmap bitmap;
    public final int rotation;

    public ImageState(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
