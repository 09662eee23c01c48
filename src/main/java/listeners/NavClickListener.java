/*
 * Toolbar click handler for WpActivity: it either goes back or jumps to SavedStatusActivity.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import photo.editor.oldify.WpStatusSaver.SavedStatusActivity;
import photo.editor.oldify.WpStatusSaver.WpActivity;

/**
 * Action 0 is the back button; action 1 opens the saved statuses, showing the progress layout
 * while leaving (onResume hides it again on return).
 */
public final class NavClickListener implements View.OnClickListener {
    public final WpActivity activity;
    public final int action;

    public NavClickListener(WpActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        WpActivity wpActivity = this.activity;
        // Every action other than 0 opens the saved list.
        if (this.action == 0) {
            wpActivity.onBackPressed();
            return;
        }
        // The layout can be null, so it is checked before it is made visible.
        if (wpActivity.progressLayout != null) {
            wpActivity.progressLayout.setVisibility(View.VISIBLE);
        }
        wpActivity.launchActivity(0, wpActivity, new Intent(wpActivity, SavedStatusActivity.class));
    }
}
