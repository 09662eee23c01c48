/*
 * Snapshots a laid-out view; before layout its width or height is 0, and Bitmap.createBitmap then
 * throws IllegalArgumentException.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view, as laid out on screen, into a new ARGB_8888 bitmap of its size.
 */
public final class BitmapCapture {

    public static Bitmap fromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
