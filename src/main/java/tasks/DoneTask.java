/*
 * Runs in three steps. onPreExecute shows the progress layout and composes the bitmap on the UI
 * thread, and the field carries it through doInBackground unchanged. onPostExecute then either
 * reports failure or publishes the bitmap through BitmapHolder and leaves the screen. On failure
 * the progress layout is hidden again; on success it stays up while the screen finishes or hands
 * off.
 */
package tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import holder.BitmapHolder;

import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.imageblur.BlurActivity;

/**
 * "Done" on the blur screen: flattens the two layers into BitmapHolder.bitmap, then returns it to a
 * screen that asked for a result, or else opens the editor with it.
 */
public final class DoneTask extends AsyncTask<Void, Void, Bitmap> {
    public final BlurActivity activity;
    public Bitmap bitmap;

    public DoneTask(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        activity.progressLayout.setVisibility(View.VISIBLE);
        // The layers are read from the views, so they are flattened here on the UI thread.
        try {
            // Any exception, or running out of memory, leaves bitmap null, which onPostExecute
            // treats as failure.
            this.bitmap = activity.composeBitmap();
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            this.bitmap = null;
        }
    }

    @Override
    public final Bitmap doInBackground(Void... params) {
        // No background work is done; the result is the bitmap composed in onPreExecute.
        return this.bitmap;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, "Something Went Wrong !!", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapHolder.bitmap = bitmap;
        // getCallingActivity is non-null only when this screen was started for a result, so that
        // caller gets RESULT_OK and reads BitmapHolder.bitmap itself.
        if (activity.getCallingActivity() != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        activity.openActivity(FaceActivity.class);
    }
}
