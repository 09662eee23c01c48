package listeners;

import android.content.Intent;
import android.view.View;

import photo.editor.oldify.WpStatusSaver.SavedStatusActivity;
import photo.editor.oldify.WpStatusSaver.WpActivity;

/**
 * Kind 0 is the back button; kind 1 opens the saved statuses, showing the progress layout while
 * leaving (onResume hides it again on return).
 */
public final class NavClickListener implements View.OnClickListener {
    public final WpActivity activity;
    public final int kind;

    public NavClickListener(WpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WpActivity wpActivity = this.activity;
        if (this.kind == 0) {
            wpActivity.onBackPressed();
            return;
        }
        if (wpActivity.progressLayout != null) {
            wpActivity.progressLayout.setVisibility(View.VISIBLE);
        }
        wpActivity.launchActivity(0, wpActivity, new Intent(wpActivity, SavedStatusActivity.class));
    }
}
