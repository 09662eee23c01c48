/*
 * RecyclerView smooth scroller that moves at 300 milliseconds per inch of screen; both kinds use
 * the same speed.
 */
package app.listeners;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller {
    public final int kind;

    public SlowSmoothScroller(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.kind) {
            case 0:
                // Returns milliseconds per pixel. For example, at 480 dpi this is 0.625 ms, so a
                // 1000-pixel scroll takes about 625 ms.
                return ((float) 300) / ((float) displayMetrics.densityDpi);
            default:
                return ((float) 300) / ((float) displayMetrics.densityDpi);
        }
    }
}
