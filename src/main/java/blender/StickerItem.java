/*
 * Mutable record of one blender layer that the seek bar listener changes in place: alpha holds the
 * view's opacity, and blur is the radius that turns originalBitmap into bitmap.
 */
package blender;

import android.graphics.Bitmap;

/**
 * State of one image layer on the blender screen. id is also the id of its view; originalBitmap is
 * the image as added and bitmap the one shown (with its edges blurred by blur).
 */
public class StickerItem {
    public int id;
    public Bitmap originalBitmap;
    public Bitmap bitmap;
    public int blur;
    public int alpha;

    public StickerItem(int id, Bitmap originalBitmap, Bitmap bitmap, int blur, int alpha) {
        this.id = id;
        this.originalBitmap = originalBitmap;
        this.bitmap = bitmap;
        this.blur = blur;
        this.alpha = alpha;
    }
}
