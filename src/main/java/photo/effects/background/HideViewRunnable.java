/*
 * ImageLoadCallback posts this through runOnUiThread so the view change happens on the main
 * thread. Mode 0 comes from a failed load and mode 1 from a finished one, and each case casts the
 * callback's outputFile to BackgroundViewHolder.
 */
package photo.effects.background;

import android.view.View;

// Hides the loading spinner of the holder the callback was created for.
public final class HideViewRunnable implements Runnable {
    public final int mode;
    public final ImageLoadCallback callback;


    public HideViewRunnable(ImageLoadCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((BackgroundViewHolder) callback.outputFile).progressBar.setVisibility(View.GONE);
                return;
            default:
                ((BackgroundViewHolder) callback.outputFile).progressBar.setVisibility(View.GONE);
                return;
        }
    }
}
