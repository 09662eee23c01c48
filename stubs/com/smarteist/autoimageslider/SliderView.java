/*
 * Stand-in for the auto image slider's SliderView: a ViewPager with a row of indicator dots that
 * turns to the next slide every scroll interval once startAutoCycle() is called.
 * The view is its own auto-cycle Runnable (BuyActivity restarts it by hand): field a is the Handler
 * that runs it and field n the interval in milliseconds.
 * Auto-cycle directions: 0 forwards, 1 backwards (both wrap round), 2 back and forth.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout implements Runnable {
    public final Handler a = new Handler(Looper.getMainLooper());
    public int n = 2000;
    private final ViewPager pager;
    private final Indicator indicator;
    private int autoCycleDirection;
    private boolean goingBack;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pager = new ViewPager(context);
        this.pager.setId(View.generateViewId());
        addView(this.pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.indicator = new Indicator(context);
        addView(this.indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                SliderView.this.indicator.position = position;
                SliderView.this.indicator.offset = positionOffset;
                SliderView.this.indicator.invalidate();
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.pager.setAdapter(adapter);
        this.indicator.invalidate();
    }

    public void setIndicatorAnimation(IndicatorAnimationType animationType) {
        this.indicator.animationType = animationType;
        this.indicator.invalidate();
    }

    // SIMPLETRANSFORMATION is the pager's plain slide: no page transformer.
    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.pager.setPageTransformer(false, null);
    }

    public void setAutoCycleDirection(int direction) {
        this.autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        this.indicator.selectedPaint.setColor(color);
        this.indicator.invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        this.indicator.unselectedPaint.setColor(color);
        this.indicator.invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        this.n = seconds * 1000;
    }

    public void startAutoCycle() {
        this.a.removeCallbacks(this);
        this.a.postDelayed(this, this.n);
    }

    @Override
    public void run() {
        PagerAdapter adapter = this.pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            int current = this.pager.getCurrentItem();
            int next;
            switch (this.autoCycleDirection) {
                case 1:
                    next = current == 0 ? count - 1 : current - 1;
                    break;
                case 2:
                    if (current >= count - 1) {
                        this.goingBack = true;
                    } else if (current <= 0) {
                        this.goingBack = false;
                    }
                    next = this.goingBack ? current - 1 : current + 1;
                    break;
                default:
                    next = current >= count - 1 ? 0 : current + 1;
                    break;
            }
            this.pager.setCurrentItem(next, true);
        }
        this.a.postDelayed(this, this.n);
    }

    @Override
    protected void onDetachedFromWindow() {
        this.a.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    // The row of dots along the bottom edge; the selected dot follows the scroll.
    private final class Indicator extends View {
        final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        IndicatorAnimationType animationType;
        int position;
        float offset;
        private final float radius;
        private final float spacing;

        Indicator(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            // Radius and spacing are fixed here; the library's SliderView lets both be set.
            this.radius = 4f * density;
            this.spacing = 10f * density;
            this.selectedPaint.setColor(Color.WHITE);
            this.unselectedPaint.setColor(Color.GRAY);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (this.radius * 2f + this.spacing * 2f));
        }

        private float centerX(int index, int count) {
            float rowWidth = (count - 1) * (this.radius * 2f + this.spacing);
            return (getWidth() - rowWidth) / 2f + index * (this.radius * 2f + this.spacing);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            PagerAdapter adapter = SliderView.this.pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count == 0) {
                return;
            }
            float y = getHeight() / 2f;
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(centerX(i, count), y, this.radius, this.unselectedPaint);
            }
            int from = Math.min(this.position, count - 1);
            float x0 = centerX(from, count);
            // Only WORM animates; with no type set the dot jumps to the nearer page, while the
            // library also draws other animation types.
            if (this.animationType == IndicatorAnimationType.WORM && from + 1 < count) {
                float x1 = centerX(from + 1, count);
                float left;
                float right;
                if (this.offset < 0.5f) {
                    left = x0 - this.radius;
                    right = x0 + this.radius + (x1 - x0) * this.offset * 2f;
                } else {
                    left = x0 - this.radius + (x1 - x0) * (this.offset - 0.5f) * 2f;
                    right = x1 + this.radius;
                }
                canvas.drawRoundRect(left, y - this.radius, right, y + this.radius, this.radius, this.radius, this.selectedPaint);
            } else {
                int selected = Math.min(Math.round(this.position + this.offset), count - 1);
                canvas.drawCircle(centerX(selected, count), y, this.radius, this.selectedPaint);
            }
        }
    }
}
