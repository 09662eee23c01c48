/*
 * Handles every row of the settings screen in one class, picking the action by the kind passed in
 * when the row is wired. Each case ends with a return, so only one action runs per tap, and an
 * unknown kind does nothing. Share and rate both use the store page link built from the running
 * package name.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import photo.editor.oldify.FPEHomeProductsAsAds.Activities.PPolicyActivity;
import photo.editor.oldify.activities.BuyActivity;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.Settings;

/**
 * Rows of the settings screen: 0 back, 1 buy, 2 share the app, 3 privacy policy, 4 rate, 5 clear
 * the cache.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Settings activity;
    public final int kind;

    public SettingsClickListener(Settings settings, int kind) {
        this.activity = settings;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Built on every tap, even for rows that ignore it, so share and rate always point at the
        // installed package's own store page.
        String storeLink = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, BuyActivity.class));
                return;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, storeLink);
                // Wrapping the send intent in a chooser makes the system list every app that can
                // take plain text, instead of going straight to a default.
                MainActivity.startActivitySafely(this.activity, Intent.createChooser(share, "Share via"));
                return;
            case 3:
                this.activity.startActivity(new Intent(this.activity, PPolicyActivity.class));
                return;
            case 4:
                try {
                    MainActivity.startActivitySafely(this.activity, new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                } catch (Exception e) {
                    Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                return;
            case 5:
                // Removes the tree under the app's cache folder through Settings.deleteRecursive,
                // then confirms with a short toast.
                Settings.deleteRecursive(this.activity.getCacheDir());
                Toast.makeText(this.activity, "Cache Cleared!", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
