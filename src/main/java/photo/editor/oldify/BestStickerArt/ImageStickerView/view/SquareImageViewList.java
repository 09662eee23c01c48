package photo.editor.oldify.BestStickerArt.ImageStickerView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view meant to stay square.
 */
public class SquareImageViewList extends ImageView {
    public SquareImageViewList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured height with the measured width, so the view is square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
