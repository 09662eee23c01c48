/*
 * Waits for the ad's completion callback, then starts the target screen through the activity's
 * launchActivity with code 0.
 */
package app.listeners;

import android.content.Intent;

import appopen.ShowCompleteCallback;

import photo.editor.oldify.activities.MainActivity;

/**
 * Opens the chosen screen from the home screen once the app open ad is done.
 */
public final class ActivityOpenCallback implements ShowCompleteCallback {
    public final MainActivity activity;
    public final Class<?> target;

    public ActivityOpenCallback(MainActivity mainActivity, Class<?> cls) {
        this.activity = mainActivity;
        this.target = cls;
    }

    @Override
    public final void onComplete() {
        // A new Intent is built on each call, so completing twice starts the screen twice.
        this.activity.launchActivity(0, this.activity, new Intent(this.activity, this.target));
    }
}
