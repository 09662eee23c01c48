/*
 * Hides the home screen's editLayout (the exit panel) without finishing anything, so the home
 * screen stays in use.
 */
package app.listeners;

import android.view.View;

import photo.editor.oldify.activities.MainActivity;

/**
 * "Cancel" on the home screen's exit panel: hides the panel and stays.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CancelClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.editLayout.setVisibility(View.GONE);
    }
}
