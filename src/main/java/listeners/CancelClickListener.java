/*
 * Declining folder access closes the dialog and WpActivity together.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import photo.editor.oldify.WpStatusSaver.WpActivity;

/**
 * Close button of the folder-access dialog: without access there is nothing to list, so the
 * dialog and the status screen both close.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final WpActivity activity;
    public final Dialog dialog;

    public CancelClickListener(WpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before finish, so it does not outlive the window of its
        // activity.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
