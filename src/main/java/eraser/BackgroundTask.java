/*
 * Crops the current FeatherActivity image off the UI thread. Then, on the UI thread, it either
 * reports a failure or passes the result on and opens the next screen. The progress layout shown
 * in onPreExecute is hidden again only on failure, so it stays up while the next screen opens. The
 * result travels through the static BitmapHolder.bitmap, which must be set before openNextScreen
 * is called.
 */
package eraser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import holder.BitmapHolder;

import photo.editor.oldify.Blender.BlenderActivity;
import photo.editor.oldify.MagicEraser.FeatherActivity;

/**
 * "Add BG": trims the transparent border off the current cut-out, keeps paddingX / paddingY
 * transparent pixels around it, and hands it to BlenderActivity through BitmapHolder.bitmap.
 */
public final class BackgroundTask extends AsyncTask<String, Void, Bitmap> {
    public final FeatherActivity activity;
    public final int paddingX;
    public final int paddingY;

    public BackgroundTask(FeatherActivity activity, int paddingX, int paddingY) {
        this.activity = activity;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }

    @Override
    public final void onPreExecute() {
        activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final Bitmap doInBackground(String... params) {
        try {
            Bitmap trimmed = FeatherActivity.trimTransparentBorders(activity.currentBitmap);
            // With no padding the trimmed bitmap is returned as it is, which avoids a second
            // allocation.
            if (paddingX == 0 && paddingY == 0) {
                return trimmed;
            }
            // Each size grows by twice its padding, one margin on each side. For example, a 100x50
            // cut-out with paddingX 10 and paddingY 5 becomes 120x60 and is drawn at (10, 5).
            Bitmap padded = Bitmap.createBitmap(trimmed.getWidth() + 2 * paddingX, trimmed.getHeight() + 2 * paddingY, Bitmap.Config.ARGB_8888);
            new Canvas(padded).drawBitmap(trimmed, paddingX, paddingY, null);
            return padded;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, "Something Went Wrong !!", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapHolder.bitmap = bitmap;
        activity.openNextScreen(BlenderActivity.class);
    }
}
