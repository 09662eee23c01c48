/*
 * Stand-in for the line colour picker's LineColorPicker: draws its colours as equal stripes side by
 * side, marks the selected stripe, and on touch selects the stripe under the finger and reports
 * its colour to the OnColorChangedListener.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private int[] colors = new int[0];
    private int selectedPosition = -1;
    private OnColorChangedListener onColorChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineColorPicker(Context context) {
        this(context, null);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.markPaint.setStyle(Paint.Style.STROKE);
        this.markPaint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        this.selectedPosition = -1;
        invalidate();
    }

    // A colour that is not among the stripes leaves the selection as it is.
    public void setSelectedColor(int color) {
        for (int i = 0; i < this.colors.length; i++) {
            if (this.colors[i] == color) {
                setSelectedColorPosition(i);
                return;
            }
        }
    }

    public void setSelectedColorPosition(int position) {
        this.selectedPosition = position;
        invalidate();
        if (this.onColorChangedListener != null) {
            this.onColorChangedListener.onColorChanged(this.colors[position]);
        }
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.onColorChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = this.colors.length;
        if (count == 0) {
            return;
        }
        float stripeWidth = (float) getWidth() / count;
        float height = getHeight();
        for (int i = 0; i < count; i++) {
            this.paint.setColor(this.colors[i]);
            canvas.drawRect(i * stripeWidth, 0f, (i + 1) * stripeWidth, height, this.paint);
        }
        if (this.selectedPosition >= 0 && this.selectedPosition < count) {
            int color = this.colors[this.selectedPosition];
            // A light stripe gets a dark mark and a dark stripe a light one.
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
            this.markPaint.setColor(light ? Color.BLACK : Color.WHITE);
            float inset = this.markPaint.getStrokeWidth() / 2f;
            canvas.drawRect(this.selectedPosition * stripeWidth + inset, inset, (this.selectedPosition + 1) * stripeWidth - inset, height - inset, this.markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = this.colors.length;
        if (count == 0 || getWidth() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int position = (int) (event.getX() * count / getWidth());
                position = Math.max(0, Math.min(count - 1, position));
                if (position != this.selectedPosition) {
                    setSelectedColorPosition(position);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            default:
                return true;
        }
    }
}
