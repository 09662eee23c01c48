/*
 * A PointF subclass that adds only a no-argument constructor and an index constant.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview.listener;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static final int DEFAULT_INDEX = 0;

    public Vector2D() {
    }
}
