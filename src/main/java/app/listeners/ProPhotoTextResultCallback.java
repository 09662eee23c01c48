/*
 * Activity-result callback for ProPhotoEditing that covers three launched screens by kind. Kind 0
 * hides the overlay after RESULT_OK when AdConfig.hideOverlayOnResult is set. Kind 1 adds
 * BitmapHolder.bitmap as an image layer, and any other kind applies the result of the text editor.
 * For text, the extras are read into a TextInfo that either updates the sticker being edited or
 * becomes a new selected sticker in stickerContainer.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import holder.BitmapHolder;
import config.AdConfig;
import text.TextInfo;
import text.TextStickerView;
import touch.BorderTouchListener;
import photo.editor.oldify.activities.ProPhotoEditing;

public final class ProPhotoTextResultCallback implements ActivityResultCallback {
    public final int kind;
    public final ProPhotoEditing activity;

    public ProPhotoTextResultCallback(ProPhotoEditing proPhotoEditing, int kind) {
        this.kind = kind;
        this.activity = proPhotoEditing;
    }

    public final void handleResult(ActivityResult result) {
        if (this.kind == 0) {
            if (result.getResultCode() == Activity.RESULT_OK && AdConfig.hideOverlayOnResult) {
                activity.binding.overlay.setVisibility(View.INVISIBLE);
            }
        } else if (this.kind == 1) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (BitmapHolder.bitmap != null) {
                    // addImage is called with -2 only when BitmapHolder still holds a bitmap;
                    // otherwise a toast reports the failure.
                    activity.addImage(-2);
                } else {
                    Toast.makeText(activity, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (result.getResultCode() != -1) {
            // A cancelled text edit ends edit mode and clears the selection, so a later result is
            // treated as a new text.
            activity.isEditingText = false;
            activity.clearSelection();
        } else if (result.getData() != null) {
            Bundle extras = result.getData().getExtras();
            TextInfo state = new TextInfo();
            state.x = extras.getInt("X", 0);
            state.y = extras.getInt("Y", 0);
            // Each missing extra falls back to a default. Width and height default to 200 dp
            // converted to pixels.
            state.width = extras.getInt("wi", activity.dpToPx(activity, 200));
            state.height = extras.getInt("he", activity.dpToPx(activity, 200));
            state.text = extras.getString("text", "");
            state.fontName = extras.getString("fontName", "");
            state.textColor = extras.getInt("tColor", Color.parseColor("#4149b6"));
            state.textAlpha = extras.getInt("tAlpha", 100);
            state.shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
            state.shadowProgress = extras.getInt("shadowProg", 5);
            state.bgColor = extras.getInt("bgColor", 0);
            state.bgDrawable = extras.getString("bgDrawable", "0");
            state.bgAlpha = extras.getInt("bgAlpha", 255);
            state.rotation = extras.getFloat("rotation", 0.0f);
            state.fontPosition = extras.getInt("fontPosition", 0);
            TextStickerView textView = new TextStickerView(activity);
            if (activity.isEditingText) {
                activity.isEditingText = false;
                // Edit mode updates the last child of stickerContainer, so the edited text sticker
                // must be the topmost child and a TextStickerView, or the cast throws.
                ViewGroup viewGroup = activity.binding.stickerContainer;
                ((TextStickerView) viewGroup.getChildAt(viewGroup.getChildCount() - 1)).setTextInfo(state);
            } else {
                activity.clearSelection();
                activity.binding.stickerContainer.addView(textView);
                textView.setTextInfo(state);
                // The new sticker gets a BorderTouchListener built from this callback and becomes
                // the selected text view with its border shown.
                textView.touchListener = new BorderTouchListener(this, textView);
                activity.selectedTextView = textView;
                textView.setBorderVisibility(true);
            }
            activity.selectTool(1);
            activity.binding.textOptionsLayout.setVisibility(View.VISIBLE);
            activity.showTextControls(true);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        handleResult((ActivityResult) result);
    }
}
