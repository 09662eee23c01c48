/*
 * Dispatches the scrapbook screen's buttons on the kind fixed at construction, working directly on
 * the activity's public fields and methods. Background changes set currentMode, with 1 for the
 * gradient. They also reset bgImageView's colour filter to ScrapbookActivity.DEFAULT_VALUE so that
 * no tint from the previous background stays. Panel buttons all go through showOptionPanel, where
 * null closes the open panel.
 */
package handlers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.collage.puzzle.SaveImageTask;

import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;

/**
 * The scrapbook screen's buttons. 0 adds a photo as a sticker, 1 turns the gradient to the next
 * direction, 2 draws the gradient with two new colours, 3 picks a photo for the background, 4 puts
 * back the blurred photo background, 5 (a tap on the background) deselects the sticker, 6 clears
 * the sticker's tint, 7 to 17 open the panels, go back, close the panel and save.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final ScrapbookActivity activity;

    public ClickHandler(ScrapbookActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * A new intent is built on every call; the type filter limits the picker to images from the
     * shared external media store.
     */
    public static Intent pickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    @Override
    public final void onClick(View view) {
        ScrapbookActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.stickerLauncher.launch(pickImageIntent());
                return;
            case 1:
                // 1 to 8, a 45 degree turn each time, back to 1 after 8
                activity.gradientType = activity.gradientType % 8 + 1;
                // Mode 1 marks the gradient as the current background, which DelayedRunnable reads
                // when it redraws after a ratio change.
                activity.currentMode = 1;
                activity.applyGradient();
                activity.bgImageView.setColorFilter(ScrapbookActivity.DEFAULT_VALUE);
                return;
            case 2:
                // Both colours are replaced before applyGradient so it draws them together; the
                // direction in gradientType is kept.
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                activity.currentMode = 1;
                activity.applyGradient();
                activity.bgImageView.setColorFilter(ScrapbookActivity.DEFAULT_VALUE);
                return;
            case 3:
                activity.cropLauncher.launch(pickImageIntent());
                return;
            case 4:
                // Radius 25 is the top of the blur range and the same strength a newly cropped
                // photo is first shown with.
                PickImageCallback.showBlurredSource(activity, 25);
                return;
            case 5:
                activity.hideStickerBorder();
                // The adjust panel acts on the selected sticker, so it is closed once that sticker
                // is deselected.
                if (activity.borderColorPanel.getVisibility() == View.VISIBLE) {
                    activity.showOptionPanel(null);
                }
                return;
            case 6:
                // Picker and sticker are both set to 0, so the picker's selection matches the
                // sticker's cleared tint.
                activity.colorPicker.setSelectedColor(0);
                activity.colorPicker.setSelectedColorPosition(0);
                activity.applyStickerColor(0);
                return;
            case 7:
                activity.showOptionPanel(activity.patternPanel);
                return;
            case 8:
                activity.showOptionPanel(activity.cuteBgPanel);
                return;
            case 9:
                activity.onBackPressed();
                return;
            case 10:
                activity.showOptionPanel(null);
                return;
            case 11:
            case 12:
                // Kinds 11 and 12 behave the same; each press starts its own SaveImageTask.
                new SaveImageTask(activity).execute();
                return;
            case 13:
                // the adjust panel of the selected sticker: opacity, hue and tint
                activity.showOptionPanel(activity.borderColorPanel);
                return;
            case 14:
                activity.showOptionPanel(activity.aspectRatioPanel);
                return;
            case 15:
                activity.showOptionPanel(activity.blurPanel);
                return;
            case 16:
                activity.showOptionPanel(activity.colorPanel);
                return;
            // Kind 17 and any kind above it land here.
            default:
                // Each opening of the gradient option draws a new pair of opaque colours.
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                activity.currentMode = 1;
                activity.applyGradient();
                activity.bgImageView.setColorFilter(ScrapbookActivity.DEFAULT_VALUE);
                activity.showOptionPanel(activity.gradientPanel);
                return;
        }
    }
}
