/*
 * A Runnable whose kind picks a screen, then casts the stored activity to that screen's class; if
 * kind and activity don't match, the cast throws ClassCastException. Each case is one small UI
 * step: showing content and hiding a progress bar, letting the window take touches again, or
 * opening the next screen. A kind with no case does nothing.
 */
package eraser;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import holder.BitmapHolder;
import photo.editor.oldify.MagicEraser.FeatherActivity;
import photo.editor.oldify.WpStatusSaver.SavedStatusActivity;
import photo.editor.oldify.WpStatusSaver.WpActivity;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.MyCollection;
import photo.editor.oldify.activities.SaveActivity;
import photo.editor.oldify.imageblur.BlurActivity;

/** Delayed layout steps of several screens; kind picks the screen. */
public final class LayoutSetupRunnable implements Runnable {

    public final int kind;
    public final Activity activity;

    public LayoutSetupRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FeatherActivity feather = (FeatherActivity) this.activity;
                // Shows FeatherActivity's current bitmap in its main image view.
                feather.mainImageView.setImageBitmap(feather.currentBitmap);
                return;
            }
            case 1: {
                SavedStatusActivity saved = (SavedStatusActivity) this.activity;
                saved.fragmentContainer.setVisibility(View.VISIBLE);
                saved.progressBar.setVisibility(View.GONE);
                return;
            }
            case 2: {
                WpActivity wp = (WpActivity) this.activity;
                wp.viewPager.setVisibility(View.VISIBLE);
                wp.progressBar.setVisibility(View.GONE);
                return;
            }
            case 3:
                ((FaceActivity) this.activity).progressBar.setVisibility(View.GONE);
                return;
            case 4: {
                MainActivity main = (MainActivity) this.activity;
                main.loadingBarLayout.setVisibility(View.GONE);
                // Clearing FLAG_NOT_TOUCHABLE lets the window receive touches again once the
                // loading bar is gone.
                main.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            }
            case 5: {
                MyCollection collection = (MyCollection) this.activity;
                // An empty path list shows the empty-state layout in place of the list.
                if (BitmapHolder.imagePaths.size() <= 0) {
                    collection.noImageLayout.setVisibility(View.VISIBLE);
                    collection.recyclerView.setVisibility(View.GONE);
                } else {
                    collection.noImageLayout.setVisibility(View.GONE);
                    collection.recyclerView.setVisibility(View.VISIBLE);
                }
                collection.savingProgressBar.setVisibility(View.GONE);
                return;
            }
            case 7:
                ((SaveActivity) this.activity).savingProgress.setVisibility(View.GONE);
                return;
            case 8:
                ((BlurActivity) this.activity).openActivity(FaceActivity.class);
                return;
            default:
        }
    }
}
