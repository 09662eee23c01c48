/*
 * Click handler that takes the user from the access dialog to WpActivity's folder picker.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import photo.editor.oldify.WpStatusSaver.WpActivity;

/**
 * Allow button of the folder-access dialog: closes the dialog and opens the folder picker.
 */
public final class AllowClickListener implements View.OnClickListener {
    public final WpActivity activity;
    public final Dialog dialog;

    public AllowClickListener(WpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the picker opens, so it is already gone when the user
        // comes back.
        this.dialog.dismiss();
        this.activity.openTreePicker();
    }
}
