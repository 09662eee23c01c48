/*
 * Negative-button handler. It keeps the dialog's builder and a kind number next to its dismiss
 * action.
 */
package listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

// Kind 1: the "Cancel" button of a confirmation dialog; it only closes the dialog.
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;
    public final int kind;

    public NegativeButtonListener(AlertDialog.Builder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing is the whole action, whatever the kind.
        dialog.dismiss();
    }
}
