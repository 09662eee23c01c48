/*
 * Forwards the exit panel's rate tap to MainActivity.openPlayStorePage, keeping only the activity
 * it was built with and passing no data of its own.
 */
package app.listeners;

import android.view.View;

import photo.editor.oldify.activities.MainActivity;

/**
 * "Rate us" on the home screen's exit panel: opens the app's store page.
 */
public final class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openPlayStorePage();
    }
}
