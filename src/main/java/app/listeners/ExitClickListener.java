/*
 * Ends the home screen and the activities below it in the task that share its affinity.
 */
package app.listeners;

import android.view.View;

import photo.editor.oldify.activities.MainActivity;

/**
 * "Exit" on the home screen's exit panel: closes the app's task.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishAffinity();
    }
}
