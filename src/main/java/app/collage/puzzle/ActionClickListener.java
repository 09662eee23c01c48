/*
 * Each button gets its own instance with a kind. onClick switches on kind and works directly on
 * the collage screen's public fields and methods.
 */
package app.collage.puzzle;

import android.view.View;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;

/**
 * The collage screen's buttons. Kind 0 closes the option panel, 1 turns the gradient to the next
 * direction, 2 draws the gradient again with two new colours, 3 is back, 4 (done) and 5 (save)
 * save the collage.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CollageMakerActivity activity;

    public ActionClickListener(CollageMakerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CollageMakerActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Closing the panel brings the main footer back.
                activity.optionPanel.setVisibility(View.GONE);
                activity.mainFooter.setVisibility(View.VISIBLE);
                return;
            case 1:
                // 1 to 8, a 45 degree turn each time, back to 1 after 8
                activity.gradientOrientation = activity.gradientOrientation % 8 + 1;
                // applyGradient redraws using the orientation just stored.
                activity.applyGradient();
                return;
            case 2:
                // Both colours are replaced before applyGradient reads them, so the redraw uses
                // the new pair.
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                activity.applyGradient();
                return;
            case 3:
                activity.onBackPressed();
                return;
            default:
                // Any kind not matched above, 4 and 5 included, lands here; each click starts a
                // new SaveImageTask.
                new SaveImageTask(activity).execute();
                return;
        }
    }
}
