/*
 * PointF subtype built from an x and y pair, with an int constant zero fixed at 0.
 */
package photo.editor.oldify.MyTouch;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public static final int zero;
    
    static {
        zero = 0;
    }

    public Vector2D(float x, float y){
        super(x,y);
    }
}
