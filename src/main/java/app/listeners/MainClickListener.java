/*
 * One class handles every home-screen click, told apart by kind. Some kinds close or act on the
 * permission dialog, some open screens directly, one opens the Play Store page, and the feature
 * tiles go through pickFor. The activity is shared state: its dialog, its launch helpers and
 * BitmapHolder.mode are what each kind touches.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.app.ActivityCompat;

import holder.BitmapHolder;

import photo.editor.oldify.FPEHomeProductsAsAds.Activities.ExitAdAppsActivity;
import photo.editor.oldify.activities.BuyActivity;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.Settings;

/**
 * Clicks of the home screen. The feature tiles store the chosen option in BitmapHolder.mode and
 * then post a MainActivityRefreshTask, which checks the permissions and leads to the picker for
 * that option (1 photo editor, 2 blur, 3 insta pic, 4 scrapbook, 5 status saver, 6 collage,
 * 7 eraser for erase bg and multiple blender, 9 photo frame, 11 my collection).
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity mainActivity, int kind) {
        this.activity = mainActivity;
        this.kind = kind;
    }

    /**
     * mode is stored before the post, so the task reads the new mode. Posting to the main looper
     * runs the task after the current click handling returns, not inside it.
     */
    public final void pickFor(int mode) {
        BitmapHolder.mode = mode;
        new Handler(Looper.getMainLooper()).post(new MainActivityRefreshTask(this.activity, 0));
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.permissionDialog.dismiss();
                return;
            case 1:
                this.activity.permissionDialog.dismiss();
                // Nothing is requested below API 23, where permissions are granted at install.
                // From 23 to 32 the request covers storage read and write plus camera. The result
                // returns to the activity with request code 258.
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
                    ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 258);
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33 the storage permissions give way to READ_MEDIA_IMAGES and
                    // READ_MEDIA_VIDEO, still with request code 258.
                    ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"}, 258);
                }
                return;
            case 2:
                // The loading overlay takes the clicks so nothing behind it reacts.
                return;
            case 3:
                pickFor(1);
                return;
            case 4:
                pickFor(3);
                return;
            case 5:
                pickFor(4);
                return;
            case 6:
                pickFor(5);
                return;
            case 7:
                pickFor(11);
                return;
            case 8:
            // These two kinds share one action, as do the other paired cases below.
            case 9:
                this.activity.startActivity(new Intent(this.activity, ExitAdAppsActivity.class));
                return;
            case 10:
            case 11:
                this.activity.openPlayStorePage();
                return;
            case 12:
                pickFor(2);
                return;
            case 13:
            case 14:
                pickFor(7);
                return;
            case 15:
                pickFor(9);
                return;
            case 16:
                this.activity.startActivity(new Intent(this.activity, BuyActivity.class));
                return;
            case 17:
                this.activity.startActivity(new Intent(this.activity, Settings.class));
                return;
            case 18:
                pickFor(6);
                return;
            // Unknown kinds do nothing.
            default:
                return;
        }
    }
}
