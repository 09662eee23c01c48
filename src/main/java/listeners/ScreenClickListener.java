/*
 * Shared click handler whose kind selects the action: 10 opens the purchase screen, 11 hides the
 * blur options, and anything else goes back.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import photo.editor.oldify.activities.BuyActivity;
import photo.editor.oldify.imageblur.BlurActivity;

/** Click handler of small screen controls; kind picks the screen. */
public final class ScreenClickListener implements View.OnClickListener {

    public final int kind;
    public final Activity activity;

    public ScreenClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 10:
                this.activity.startActivity(new Intent(this.activity, BuyActivity.class));
                return;
            case 11:
                ((BlurActivity) this.activity).blurOptionsLayout.setVisibility(View.GONE);
                return;
            default:
                this.activity.onBackPressed();
        }
    }
}
