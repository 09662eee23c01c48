/*
 * Dialog button handler that dismisses the dialog and finishes the given activity.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/** Positive button of the editors' exit dialogs: leaves the editor. */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Activity activity;

    public ExitConfirmListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish, so it is not left attached to an activity that is
        // finishing.
        dialog.dismiss();
        this.activity.finish();
    }
}
