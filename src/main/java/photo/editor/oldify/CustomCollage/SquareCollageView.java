/*
 * Lets CollageView measure itself, then overrides the measured size with a square.
 */
package photo.editor.oldify.CustomCollage;

import android.content.Context;
import android.util.AttributeSet;

import layout.CollageView;

/**
 * The preview of one layout in the layout list: always square, as wide as it is high.
 */
public class SquareCollageView extends CollageView {

    public SquareCollageView(Context context) {
        super(context);
    }

    public SquareCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // a side given as nothing (wrap_content with no drawable) takes the other
        int side = width == 0 || height == 0 ? Math.max(width, height) : Math.min(width, height);
        // Example: 300 by 200 becomes 200 by 200, 300 by 0 becomes 300 by 300, and 0 by 0 stays 0.
        // The square is not checked against the measure specs again, so in the one-side-zero case
        // it can exceed a parent's limit.
        setMeasuredDimension(side, side);
    }
}
