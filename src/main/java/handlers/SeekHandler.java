/*
 * Applies seek bar moves to the scrapbook. Kind 0 re-blurs the photo background through
 * PickImageCallback.showBlurredSource, and kinds 1 and 2 pass the raw progress to the selected
 * sticker.
 */
package handlers;

import android.widget.SeekBar;

import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;

import sticker.StickerView;

/**
 * Kind 0 is the background blur (0 to 5, five radius steps of 5), kind 1 the selected sticker's hue
 * and kind 2 its opacity.
 */
public final class SeekHandler implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final ScrapbookActivity activity;

    public SeekHandler(ScrapbookActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as setProgress(5) after a new photo, are ignored here, so
        // only a user's drag causes a redraw.
        if (!fromUser) {
            return;
        }
        ScrapbookActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Progress 3 gives radius 15; progress 0 shows the photo unblurred.
                PickImageCallback.showBlurredSource(activity, progress * 5);
                return;
            case 1:
                // Only a StickerView takes hue and opacity; with no sticker selected, or a view of
                // another type, the move does nothing.
                if (activity.selectedSticker instanceof StickerView) {
                    ((StickerView) activity.selectedSticker).setHueProg(progress);
                }
                return;
            default:
                if (activity.selectedSticker instanceof StickerView) {
                    ((StickerView) activity.selectedSticker).setAlphaProg(progress);
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
