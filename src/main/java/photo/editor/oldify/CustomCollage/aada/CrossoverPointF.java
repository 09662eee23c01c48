/*
 * A PointF subclass with no added state, read and written through its x and y.
 */
package photo.editor.oldify.CustomCollage.aada;

import android.graphics.PointF;

/**
 * A corner or end point of the collage lines. GeometryUtil fills it in place.
 */
public class CrossoverPointF extends PointF {

    /**
     * Starts at 0,0 until filled.
     */
    public CrossoverPointF() {
    }

    public CrossoverPointF(float x, float y) {
        super(x, y);
    }
}
