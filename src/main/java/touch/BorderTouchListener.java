/*
 * Keeps ProPhotoEditing's selectedTextView in step with touches on one text box. A touch makes
 * this box the selected one with its border shown, then opens the text tool and controls. A delete
 * clears the selection only if this box held it.
 */
package touch;

import android.view.View;

import app.listeners.ProPhotoTextResultCallback;
import photo.editor.oldify.activities.ProPhotoEditing;
import sticker.TouchEventListener;
import text.TextStickerView;

/**
 * Touch events of a text box in ProPhotoEditing: a touch selects it (border, text tool and its
 * controls), a delete clears the selection when it was the selected one.
 */
public final class BorderTouchListener implements TouchEventListener {
    public final ProPhotoTextResultCallback callback;
    public final TextStickerView textView;

    public BorderTouchListener(ProPhotoTextResultCallback callback, TextStickerView textView) {
        this.callback = callback;
        this.textView = textView;
    }

    @Override
    public final void onTouchDown(View view) {
        ProPhotoEditing activity = this.callback.activity;
        // Only a switch to a different box clears the old selection, so touching the selected box
        // again keeps its state.
        if (activity.selectedTextView != this.textView) {
            activity.clearSelection();
            activity.selectedTextView = this.textView;
            this.textView.setBorderVisibility(true);
        }
        // The tool and controls are re-shown on every touch, even when the box was already
        // selected.
        activity.selectTool(1);
        activity.showTextControls(true);
    }

    @Override
    public final void onTouchUp(View view) {
    }

    @Override
    public final void onDelete(View view) {
        ProPhotoEditing activity = this.callback.activity;
        // Deleting a box that is not selected leaves the current selection and controls as they
        // are.
        if (activity.selectedTextView == this.textView) {
            activity.selectedTextView = null;
            activity.showTextControls(false);
        }
    }
}
