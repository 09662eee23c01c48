/*
 * Dialog button listener whose only action is to close the dialog it was clicked in.
 */
package app.gallery;

import android.content.DialogInterface;

/** "Stay" / "No" button of the app's confirmation dialogs: closes the dialog. */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // It dismisses the dialog passed to the call, not one it holds, so one instance can serve
        // any number of dialogs.
        dialog.dismiss();
    }
}
