/*
 * One listener class serves both buttons, which are told apart by kind.
 */
package adlisteners;

import android.view.View;

import photo.editor.oldify.FPEHomeProductsAsAds.Activities.ExitAdAppsActivity;

/**
 * Buttons of the more-apps screen: 0 leaves the app, 1 goes back to the home screen.
 */
public final class ExitAdClickListener implements View.OnClickListener {
    public final ExitAdAppsActivity activity;
    public final int kind;

    public ExitAdClickListener(ExitAdAppsActivity exitAdAppsActivity, int kind) {
        this.activity = exitAdAppsActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            // finishAffinity closes this activity and the ones below it in its task that share its
            // affinity, so the app is left entirely.
            this.activity.finishAffinity();
            return;
        }
        // Every kind other than 0 closes only this screen and returns to the one beneath it.
        this.activity.finish();
    }
}
