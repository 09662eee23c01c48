/*
 * PointF subtype that adds only a public int constant zero, fixed at 0 in a static initializer.
 */
package photo.editor.oldify.MagicEraser.Magic_Multitouch;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public static final int zero;
    
    static {
        zero = 0;
    }

}
