/*
 * Click handler for two FeatherActivity buttons, told apart by the kind set at construction. It
 * reads and writes the activity's public fields directly, so those views must exist before any
 * click arrives.
 */
package eraser;

import android.view.View;

import photo.editor.oldify.MagicEraser.FeatherActivity;

// Kind 0 cancel (back); kind 1 opens the save options panel, which back closes again.
public final class ActionClickListener implements View.OnClickListener {
    public final FeatherActivity activity;
    public final int kind;

    public ActionClickListener(FeatherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            // Every kind other than 0 takes this branch, not only kind 1.
            default:
                activity.mainOptionsLayout.setVisibility(View.GONE);
                activity.optionsLayout.setVisibility(View.VISIBLE);
                activity.titleText.setText("Save Image");
                activity.inOptionsMode = true;
                activity.saveButton.setVisibility(View.GONE);
        }
    }
}
