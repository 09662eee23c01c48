/*
 * Click handler for SaveActivity buttons, chosen by kind. Kind 0 opens this app's store listing
 * for rating, kind 1 acts as back, kind 2 returns to MainActivity and any other kind opens
 * ImageviewActivity. The store launch goes through startActivityLogged, which writes a log line
 * before starting the activity.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import photo.editor.oldify.activities.ImageviewActivity;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.SaveActivity;

public final class SaveActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final SaveActivity activity;

    public SaveActivityClickListener(SaveActivity saveActivity, int kind) {
        this.kind = kind;
        this.activity = saveActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int flags = SaveActivity.NO_FLAGS;
                Uri link = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", link);
                try {
                    SaveActivity saveActivity = activity;
                    // If no app can handle the store link, a toast is shown instead. Either way
                    // the app is marked rated and the rate prompt is hidden.
                    startActivityLogged(saveActivity, intent);
                } catch (ActivityNotFoundException e) {
                    SaveActivity saveActivity = activity;
                    Toast.makeText(saveActivity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                activity.prefsHolder.markRated();
                activity.rateLayout.setVisibility(View.GONE);
                return;
            }
            case 1: {
                int flags = SaveActivity.NO_FLAGS;
                activity.onBackPressed();
                return;
            }
            case 2: {
                int flags = SaveActivity.NO_FLAGS;
                // System.gc only requests a collection before leaving for the main screen; the
                // runtime may ignore it.
                System.gc();
                activity.navigateTo(MainActivity.class);
                return;
            }
            default: {
                int flags = SaveActivity.NO_FLAGS;
                activity.navigateTo(ImageviewActivity.class);
                return;
            }
        }
    }

    /**
     * Writes a fixed log line through Logger, then starts the activity only when intent is
     * non-null. A null intent is ignored without any error.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
