/*
 * A PointF subtype that only adds an int constant ZERO equal to 0.
 */
package photo.editor.oldify.BestStickerArt.ImageStickerView.listener;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static final int ZERO = 0;
}
