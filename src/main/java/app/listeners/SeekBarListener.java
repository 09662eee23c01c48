/*
 * Routes FaceActivity's two sticker seek bars to the selected sticker, with each bar's progress
 * going straight to one StickerView setter chosen by kind.
 */
package app.listeners;

import android.widget.SeekBar;

import photo.editor.oldify.activities.FaceActivity;

import sticker.StickerView;

/**
 * FaceActivity's sticker bars: kind 0 sets the selected sticker's hue, kind 1 its alpha.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FaceActivity activity;
    public final int kind;

    public SeekBarListener(FaceActivity faceActivity, int kind) {
        this.activity = faceActivity;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A null selectedStickerView also fails this instanceof test, so moving a bar with nothing
        // selected does nothing.
        if (!(activity.selectedStickerView instanceof StickerView)) {
            return;
        }
        StickerView stickerView = (StickerView) activity.selectedStickerView;
        // Any kind other than 0 is treated as the alpha bar.
        if (this.kind == 0) {
            stickerView.setHueProg(progress);
        } else {
            stickerView.setAlphaProg(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
