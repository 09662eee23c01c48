/*
 * Prepares the eraser canvas in two steps. doInBackground takes BitmapHolder.bitmap, or else loads
 * the URI scaled, and fits the image to the canvas. onPostExecute then builds the views around it
 * on the UI thread. The activity's loaded flag and eraserView are set only once a bitmap exists,
 * so seek bar changes made earlier reach no view; a failed load closes the screen.
 */
package eraser;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.core.CallbackAdapter;
import app.flow.PhotoUtils;

import holder.BitmapHolder;

import photo.editor.oldify.MagicEraser.EraserActivity;

/**
 * Loads the picked image scaled to fit the canvas, then puts the eraser canvas (and under it the
 * faint original that the restore tool shows) into the activity's main layout. startMode is the
 * tool the canvas starts with (0 zoom) and startOffset the brush offset.
 */
public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    public final EraserActivity activity;
    public final int startMode;
    public final int startOffset;

    public ImageLoadTask(EraserActivity activity, int startMode, int startOffset) {
        this.activity = activity;
        this.startMode = startMode;
        this.startOffset = startOffset;
    }

    @Override
    public final Bitmap doInBackground(String... params) {
        Bitmap bitmap = BitmapHolder.bitmap;
        // The held bitmap is used first; the URI is read only when no bitmap is held.
        if (bitmap == null && BitmapHolder.imageUri != null) {
            bitmap = PhotoUtils.loadScaledBitmapFromContext(activity, BitmapHolder.imageUri, activity.screenWidth, activity.canvasHeight);
        }
        if (bitmap == null) {
            return null;
        }
        // Fits the image inside the canvas, keeping its aspect ratio.
        float scale = Math.min(activity.screenWidth / (float) bitmap.getWidth(), activity.canvasHeight / (float) bitmap.getHeight());
        // Example: a 2000x1000 image on a canvas 1080 wide and 1500 high gives a scale of
        // min(0.54, 1.5) = 0.54, so the result is 1080x540. max(1, ...) keeps a very thin image
        // from rounding to a size of zero.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        try {
            return Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        // A screen that closed while loading gets no views.
        if (activity.isFinishing()) {
            return;
        }
        if (bitmap == null) {
            Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        activity.sourceBitmap = bitmap;

        // Both views take the bitmap's exact size and are centred, so the faint original lies
        // exactly under the canvas. The icon is added first, so it is drawn below the canvas.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView restoreIcon = new ImageView(activity);
        restoreIcon.setLayoutParams(iconParams);
        restoreIcon.setImageBitmap(bitmap);
        restoreIcon.setAlpha(0.35f);
        restoreIcon.setVisibility(View.GONE);
        activity.mainLayout.addView(restoreIcon);
        activity.restoreIcon = restoreIcon;

        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        viewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        EraserView eraserView = new EraserView(activity, bitmap);
        eraserView.setLayoutParams(viewParams);
        // The listener targets this activity, with kind 0.
        eraserView.listener = new CallbackAdapter(activity, 0);
        eraserView.setOffset(startOffset);
        // The view starts from the bars' current values, so bars moved during loading still apply.
        eraserView.setBrushSize(activity.radiusSeekBar.getProgress());
        eraserView.tolerance = activity.thresholdSeekBar.getProgress();
        activity.mainLayout.addView(eraserView);
        activity.eraserView = eraserView;

        activity.loaded = true;
        activity.progressBarLayout.setVisibility(View.GONE);
        // Zoom mode is entered through the activity's own method, while the other tools are set on
        // the view and touch is enabled directly.
        if (startMode == 0) {
            activity.enterZoomMode();
        } else {
            eraserView.setMODE(startMode);
            eraserView.setTouchEnabled(true);
        }
    }
}
