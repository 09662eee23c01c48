/*
 * A frame layout kept square by its width: both measurement and size-change handling use the width
 * as the height, so the parent's height spec does not shape it.
 */
package photo.editor.oldify.BestStickerArt.ImageStickerView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayoutList extends FrameLayout {
    public SquareFrameLayoutList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onSizeChanged(int width, int height, int previousWidth, int previousHeight) {
        // FrameLayout's handler receives the width twice, so a 300x500 change reaches it as
        // 300x300.
        super.onSizeChanged(width, width, previousWidth, previousHeight);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width and height are both set to the measured width, matching onSizeChanged's square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
