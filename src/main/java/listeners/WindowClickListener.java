/*
 * Click handler for WpActivity's access dialog; its onClick does exactly what AllowClickListener
 * does, step for step.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import photo.editor.oldify.WpStatusSaver.WpActivity;

/**
 * Tap on the body of the folder-access dialog: the same as Allow, the dialog closes and the
 * folder picker opens.
 */
public final class WindowClickListener implements View.OnClickListener {
    public final WpActivity activity;
    public final Dialog dialog;

    public WindowClickListener(WpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so it is gone before the picker takes over.
        this.dialog.dismiss();
        this.activity.openTreePicker();
    }
}
