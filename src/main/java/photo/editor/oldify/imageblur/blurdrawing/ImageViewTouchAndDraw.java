/*
 * Gates the inherited zoom-and-pan touch handling on the public drawMode field, so gestures reach
 * ImageViewTouch only in IMAGE mode and any other mode passes them through unconsumed.
 */
package photo.editor.oldify.imageblur.blurdrawing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import touchview.DrawMode;
import touchview.ImageViewTouch;

// An ImageViewTouch that pans and zooms only in DrawMode.IMAGE; in DRAW the touches are left alone.
public class ImageViewTouchAndDraw extends ImageViewTouch {
    /**
     * Starts in IMAGE, so a new view zooms and pans until setDrawMode or a direct write changes
     * it.
     */
    public DrawMode drawMode = DrawMode.IMAGE;

    public ImageViewTouchAndDraw(Context context) {
        super(context);
    }

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawMode(DrawMode mode) {
        this.drawMode = mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawMode == DrawMode.IMAGE) {
            return super.onTouchEvent(event);
        }
        // Returning false leaves the gesture unconsumed, so after a DOWN this view gets no further
        // events of that gesture.
        return false;
    }
}
