/*
 * Edit field that works out its text size again whenever its text or its own size changes. fitText
 * lays the text out with StaticLayout at smaller and smaller sizes, one pixel at a time, starting
 * from the size set at construction and stopping at a 10sp floor. It then applies the first size
 * whose height fits the padded box.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose text size shrinks so the whole text fits its box, and grows back up to the
 * size it was created with when the text gets shorter.
 */
public class AutoFitEditText extends AppCompatEditText {
    private final float maxTextSize;
    private final float minTextSize;
    /**
     * Set while fitText runs, so a callback set off by setTextSize cannot start a second fit.
     */
    private boolean fitting;

    public AutoFitEditText(Context context) {
        this(context, null);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoFitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        // The loop stops once the size reaches or passes this floor, even if the text still does
        // not fit.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        // maxTextSize is 0 while the super constructor still runs.
        if (fitting || maxTextSize == 0) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout pass the view has no size, so fitting waits for onSizeChanged.
        if (width <= 0 || height <= 0) {
            return;
        }
        fitting = true;
        CharSequence text = getText() == null ? "" : getText();
        // A copy, so the trial sizes do not change the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
            if (layout.getHeight() <= height) {
                break;
            }
            // Example: starting at 48px, if the text first fits at 44px, four shrink steps run and
            // 44px is applied.
            size -= 1f;
        }
        // Uses PX because maxTextSize and the steps are already in pixels; passing sp would scale
        // them a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        fitting = false;
    }
}
