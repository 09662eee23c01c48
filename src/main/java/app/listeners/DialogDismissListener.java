/*
 * Closes the one dialog it was given, whichever view is clicked. kind is stored alongside it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was made for.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
