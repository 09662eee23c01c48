/*
 * One class serves both kinds. The kind is fixed at construction and only 0 is tested, so any
 * other value just hides the loading overlay.
 */
package handlers;

import android.view.View;

import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;

/**
 * Kind 0 runs after the frame's ratio changed: the pattern (mode 2) is tiled again to the new size,
 * or the gradient (mode 1) drawn again, and the background shown. Kind 1 hides the loading overlay
 * once the screen has opened.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final ScrapbookActivity activity;

    public DelayedRunnable(ScrapbookActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScrapbookActivity activity = this.activity;
        if (this.kind == 0) {
            // Every mode other than 2 takes the applyGradient branch, so the gradient is redrawn
            // whenever the pattern is not the current background.
            if (activity.currentMode == 2) {
                activity.onPatternSelected(activity.selectedBg);
            } else {
                activity.applyGradient();
            }
            activity.bgImageView.setVisibility(View.VISIBLE);
            return;
        }
        // The null check lets this run even when progressLayout was never set.
        if (activity.progressLayout != null) {
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
