/*
 * One class fills four roles, told apart by kind, all aimed at the same activity. Download
 * progress goes to progressTextView, sticker colours go through applyColorFilter, and the frame
 * colour goes onto frameIV. onProgress ignores kind.
 */
package app.listeners;

import android.widget.ImageView;

import download.DownloadProgress;
import download.DownloadProgressListener;

import photo.editor.oldify.activities.FaceActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import uz.shift.colorpicker.OnColorChangedListener;

/**
 * FaceActivity callbacks. Kind 0 shows a sticker pack download's percentage; kinds 1 and 2 are the
 * sticker colour pickers (they tint the selected sticker); kind 3 is the frame colour picker.
 */
public final class ActivityCallback implements DownloadProgressListener, OnColorChangedListener {
    public final FaceActivity activity;
    public final int kind;

    public ActivityCallback(FaceActivity faceActivity, int kind) {
        this.activity = faceActivity;
        this.kind = kind;
    }

    @Override
    public final void onProgress(DownloadProgress progress) {
        // The server may not send a length (-1); the label then stays as it is.
        if (progress.totalBytes <= 0) {
            return;
        }
        // 100L makes the product a long, so large byte counts cannot overflow int. For example,
        // 512000 of 2048000 bytes gives 25.
        int percent = (int) ((progress.currentBytes * 100L) / progress.totalBytes);
        activity.progressTextView.setText(activity.getString(R.string._0, percent, "%"));
    }

    @Override
    public final void onColorChanged(int color) {
        switch (this.kind) {
            case 1:
            case 2:
                activity.applyColorFilter(color);
                return;
            // Any kind other than 1 and 2, kind 0 included, tints frameIV. The view is looked up
            // again on each change.
            default:
                ((ImageView) activity.findViewById(R.id.frameIV)).setColorFilter(color);
        }
    }
}
