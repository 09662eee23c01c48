/*
 * Sends every button of SqurepicActivity through one click handler, chosen by kind. The background
 * actions first change the activity's gradient state, photo picker or blur, and then redraw
 * bgImageView. The panel actions go through showOptionLayout, which takes the panel to show, or
 * null to show none. Saving runs a new SaveImageTask on the activity.
 */
package options;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.collage.puzzle.SaveImageTask;

import photo.editor.oldify.SquareShapeImageEditing.SqurepicActivity;

/**
 * The square picture screen's buttons. 0 turns the gradient to the next direction, 1 draws it with
 * two new colours, 2 picks a photo for the background, 3 puts back the blurred photo background,
 * 4 (save) and 7 (done) save, 5 closes the panel, 6 is back, 8 to 13 open the panels.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final SqurepicActivity activity;

    public OptionClickListener(SqurepicActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SqurepicActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // 1 to 8, a 45 degree turn each time, back to 1 after 8
                activity.gradientOrientation = activity.gradientOrientation % 8 + 1;
                // applyGradient reads gradientOrientation and gradientColors, so they are set
                // before it runs. The colour filter is then reset to DEFAULT_VALUE.
                activity.applyGradient();
                activity.bgImageView.setColorFilter(SqurepicActivity.DEFAULT_VALUE);
                return;
            case 1:
                // Both colours are replaced before the redraw, so a gradient never mixes an old
                // colour with a new one.
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                activity.applyGradient();
                activity.bgImageView.setColorFilter(SqurepicActivity.DEFAULT_VALUE);
                return;
            case 2: {
                // Picks from the external images collection; the result comes back through
                // photoPickLauncher's callback.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.photoPickLauncher.launch(intent);
                return;
            }
            case 3:
                // Radius 25 equals slider step 5 at 5 per step, so the slider matches the blur
                // shown.
                OptionSeekBarListener.showBlurredOriginal(activity, 25);
                activity.blurseekbar.setProgress(5);
                return;
            case 4:
            // Save and done share one action, and each click starts a new task.
            case 7:
                new SaveImageTask(activity).execute();
                return;
            case 5:
                activity.showOptionLayout(null);
                return;
            case 6:
                activity.onBackPressed();
                return;
            case 8:
                // the border around the photo: its colour and width
                activity.showOptionLayout(activity.border_color_LL);
                return;
            case 9:
                activity.showOptionLayout(activity.blurbg_LL);
                return;
            case 10:
                activity.showOptionLayout(activity.color_LL);
                return;
            case 11:
                // Each opening of the gradient option draws a new pair of opaque colours.
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                activity.applyGradient();
                activity.bgImageView.setColorFilter(SqurepicActivity.DEFAULT_VALUE);
                activity.showOptionLayout(activity.gradient_LL);
                return;
            case 12:
                activity.showOptionLayout(activity.pattern_LL);
                return;
            // Kind 13 and any kind not listed open the cutebg panel.
            default:
                activity.showOptionLayout(activity.cutebg_LL);
                return;
        }
    }
}
