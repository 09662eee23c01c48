/*
 * Exactly one of the two activity fields is non-null, set by the constructor used, and every step
 * branches on cropActivity to pick the job. For the crop job the cropping runs in doInBackground,
 * and the result passes through the bitmap field to onPostExecute. For the blur job the bitmap is
 * composed on the UI thread, then compressed and written in the background. onPostExecute
 * publishes the outcome through BitmapHolder and navigates. The untouchable window flag set first
 * is cleared on every failure path and on blur success.
 */
package tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import holder.BitmapHolder;

import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.oldify.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.SaveActivity;
import photo.editor.oldify.imageblur.BlurActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import utils.ImageUtils;

/**
 * Two jobs behind a progress overlay that blocks touches. For the crop screen it crops the picture
 * into BitmapHolder.bitmap and moves on: back to the screen that asked for the crop (started for a
 * result), or else to the editor of the chosen home option (BitmapHolder.mode: 2 blur, 3 square
 * picture, 4 scrapbook, any other the face editor). For the blur screen it saves the blurred
 * picture as a PNG in the save folder and opens the save screen.
 */
public final class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Non-null only for the crop job; the blur job's constructor leaves it null.
     */
    public final CropImageActivitySqurePic cropActivity;
    public final BlurActivity blurActivity;
    /**
     * Holds the cropped or composed picture between steps; it is cleared in onPostExecute after
     * use.
     */
    public Bitmap bitmap;

    public SaveImageTask(CropImageActivitySqurePic activity) {
        this.cropActivity = activity;
        this.blurActivity = null;
    }

    public SaveImageTask(BlurActivity activity) {
        this.cropActivity = null;
        this.blurActivity = activity;
    }

    @Override
    public final void onPreExecute() {
        if (this.cropActivity != null) {
            this.cropActivity.binding.progreebarLL.setVisibility(View.VISIBLE);
            // Blocks all touches on the window until onPostExecute clears the flag.
            this.cropActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            return;
        }
        BlurActivity activity = this.blurActivity;
        activity.dialogText.setText(activity.getResources().getString(R.string.saving_image));
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The layers are read from the views, so they are flattened here on the UI thread.
        try {
            // A failed compose leaves bitmap null, so doInBackground returns false without
            // touching the disk.
            this.bitmap = activity.composeBitmap();
        } catch (Exception | OutOfMemoryError e) {
            this.bitmap = null;
        }
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        if (this.cropActivity != null) {
            try {
                // The crop runs off the UI thread; any exception or out-of-memory error counts as
                // a failed crop.
                this.bitmap = this.cropActivity.binding.cropImageView.getCroppedImage();
            } catch (Exception | OutOfMemoryError e) {
                this.bitmap = null;
            }
            return this.bitmap != null;
        }
        if (this.bitmap == null) {
            return false;
        }
        try {
            File dir = ImageUtils.getSaveDirectory(this.blurActivity);
            // Fails only when the folder is missing and cannot be created; an existing folder is
            // used as is.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            // The current time in milliseconds keeps file names apart for saves at least a
            // millisecond apart.
            File file = new File(dir, "Baby_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The saved path is published for the next screen before the media scan is requested.
            BitmapHolder.imagePath = file.getPath();
            // The media scanner broadcast lets the gallery index the new file.
            this.blurActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            return true;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean done) {
        if (this.cropActivity != null) {
            CropImageActivitySqurePic activity = this.cropActivity;
            if (!done) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                activity.binding.progreebarLL.setVisibility(View.GONE);
                Toast.makeText(activity, "Can't Crop This Image Sorry!! ", Toast.LENGTH_SHORT).show();
                return;
            }
            // The cropped bitmap moves to BitmapHolder, and the task drops its own reference.
            BitmapHolder.bitmap = this.bitmap;
            this.bitmap = null;
            if (activity.getCallingActivity() != null) {
                // A null target when a caller asked for the crop, so control goes back to that
                // caller rather than to an editor.
                CropImageActivitySqurePic.navigateTo(activity, null);
                return;
            }
            Class next;
            // For example, mode 3 opens SqurepicActivity, while a mode of 0 or 7 falls to the face
            // editor.
            switch (BitmapHolder.mode) {
                case 2:
                    next = BlurActivity.class;
                    break;
                case 3:
                    next = SqurepicActivity.class;
                    break;
                case 4:
                    next = ScrapbookActivity.class;
                    break;
                default:
                    next = FaceActivity.class;
                    break;
            }
            CropImageActivitySqurePic.navigateTo(activity, next);
            return;
        }
        BlurActivity activity = this.blurActivity;
        this.bitmap = null;
        // The touch block is lifted before either outcome, so it is cleared on success too.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (!done) {
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.openActivity(SaveActivity.class);
    }
}
