/*
 * Keeps no state of its own. The selection, the panels and the seek bars all live on the activity
 * and are read and written there, so this listener holds only the activity reference.
 */
package app.listeners;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.oldify.activities.FaceActivity;

import sticker.StickerView;
import sticker.TouchEventListener;

/**
 * FaceActivity's sticker events. A touched sticker becomes the selected one: its border shows, the
 * adjust panel opens with its hue and alpha, and the colour picker matching its kind shows. A
 * deleted selected sticker clears the selection. Also the result callback of the screen's photo
 * picker launcher, which nothing starts, so a result is ignored.
 */
public final class ActionListener implements ActivityResultCallback<ActivityResult>, TouchEventListener {
    public final FaceActivity activity;

    public ActionListener(FaceActivity faceActivity) {
        this.activity = faceActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
    }

    @Override
    public final void onTouchDown(View view) {
        FaceActivity activity = this.activity;
        // The old border is hidden only when the selection changes. It is hidden before
        // selectedStickerView is replaced, so the previous sticker is still the selected one when
        // hideStickerBorder runs.
        if (activity.selectedStickerView != view) {
            activity.hideStickerBorder();
        }
        activity.selectedStickerView = view;
        // The cast assumes that every view reporting touches here is a StickerView.
        StickerView stickerView = (StickerView) view;
        stickerView.setBorderVisibility(true);
        // showLayout is skipped when the panel is already visible, so moving between stickers does
        // not reopen it.
        if (activity.editStickersLayout.getVisibility() != View.VISIBLE) {
            activity.showLayout(activity.editStickersLayout);
        }
        // The bars take this sticker's stored values, so later changes start from where that
        // sticker was left.
        activity.hueSeekBar.setProgress(stickerView.getHueProg());
        activity.alphaSeekBar.setProgress(stickerView.getAlphaProg());
        // The test compares against the literal "STICKER". Any other kind, null included, takes
        // the else branch.
        if ("STICKER".equals(stickerView.getComponentInfo().kind)) {
            activity.hueLayout.setVisibility(View.GONE);
            activity.horizontalPicker.setVisibility(View.GONE);
            activity.horizontalPicker2.setVisibility(View.VISIBLE);
        } else {
            activity.hueLayout.setVisibility(View.VISIBLE);
            activity.horizontalPicker.setVisibility(View.VISIBLE);
            activity.horizontalPicker2.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTouchUp(View view) {
    }

    @Override
    public final void onDelete(View view) {
        // Deleting a sticker that is not selected leaves the selection and the panel as they are.
        if (this.activity.selectedStickerView == view) {
            this.activity.selectedStickerView = null;
            this.activity.showLayout(null);
        }
    }
}
