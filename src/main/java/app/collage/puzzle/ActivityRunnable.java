/*
 * Work posted for the collage screen, chosen by kind.
 */
package app.collage.puzzle;

import android.view.View;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;

/**
 * Kind 0 loads the pictures into the collage once the view is attached; kind 2 loads them again
 * into a newly chosen layout; kind 1 hides the loading overlay shown while the screen opens.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final CollageMakerActivity activity;

    public ActivityRunnable(CollageMakerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // The overlay may be absent, so a null layout is skipped.
                if (this.activity.progressBarLayout != null) {
                    this.activity.progressBarLayout.setVisibility(View.GONE);
                }
                return;
            default:
                // Kinds 0 and 2, and any kind other than 1, reload the pictures through the same
                // static loadThumbnails.
                CollageMakerActivity.loadThumbnails(this.activity);
                return;
        }
    }
}
