/*
 * A small callback bound to ProPhotoEditing that serves three roles. It turns download progress
 * into a percentage label, and it reloads and refreshes the editor when a launched screen returns
 * RESULT_OK. It also forwards a selected value to selectItem for kinds 1 and 2, or to selectOption
 * for any other kind.
 */
package app.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import download.DownloadProgress;
import download.DownloadProgressListener;
import selection.ValueSelectListener;
import photo.editor.oldify.activities.ProPhotoEditing;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class ProPhotoEditingCallback implements ActivityResultCallback, ValueSelectListener, DownloadProgressListener {
    public final int kind;
    public final ProPhotoEditing activity;

    public ProPhotoEditingCallback(ProPhotoEditing proPhotoEditing, int kind) {
        this.kind = kind;
        this.activity = proPhotoEditing;
    }

    @Override
    public final void onProgress(DownloadProgress progress) {
        // The percentage is currentBytes*100/totalBytes in long arithmetic, cast to int. For
        // example, 512 of 2048 bytes gives 25, which is passed with a literal percent sign into
        // the _0 format string.
        activity.binding.downloadProgressText.setText(activity.getString(R.string._0, (int) ((progress.currentBytes * 100L) / progress.totalBytes), "%"));
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            activity.reloadImage();
            activity.refreshViews();
        }
    }

    @Override
    public final void onValueSelected(int newValue) {
        switch (this.kind) {
            case 1: {
                activity.selectItem(newValue);
                return;
            }
            case 2: {
                activity.selectItem(newValue);
                return;
            }
            default: {
                activity.selectOption(newValue);
                return;
            }
        }
    }
}
