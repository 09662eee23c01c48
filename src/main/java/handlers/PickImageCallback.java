/*
 * Receives the crop screen's result through BitmapHolder.bitmap and hands it to the scrapbook, as
 * a new sticker for kind 0 or as the new sourceBitmap for kind 1. showBlurredSource is shared with
 * ClickHandler and SeekHandler, and it switches the background to the photo by setting currentMode
 * to 3.
 */
package handlers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.flow.PhotoUtils;

import holder.BitmapHolder;

import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;

/**
 * Results of the crop screen: kind 0 adds the cropped photo as a sticker, kind 1 makes it the
 * scrapbook's photo, shown blurred as the background.
 */
public final class PickImageCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final ScrapbookActivity activity;

    public PickImageCallback(ScrapbookActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Shows the scrapbook's photo as the background, blurred with radius (0 to 25; 0 is the photo
     * as it is), and drops any tint, pattern or gradient. Returns the picture shown, or null when
     * it could not be made.
     */
    public static Bitmap showBlurredSource(ScrapbookActivity activity, int radius) {
        Bitmap background;
        try {
            // Radius 0 skips blurBitmap and shows sourceBitmap itself, so SeekHandler at progress
            // 0 shows the sharp photo.
            background = radius > 0 ? activity.blurBitmap(activity.sourceBitmap, radius) : activity.sourceBitmap;
        } catch (Exception | OutOfMemoryError e) {
            // The catch also takes OutOfMemoryError, which is an Error and not an Exception. On
            // either failure, currentMode and the view stay as they were.
            Toast.makeText(activity, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            return null;
        }
        activity.currentMode = 3;
        activity.bgImageView.setColorFilter(ScrapbookActivity.DEFAULT_VALUE);
        Glide.with(activity).load(background).transition(DrawableTransitionOptions.withCrossFade()).into(activity.bgImageView);
        activity.bgImageView.setVisibility(android.view.View.VISIBLE);
        return background;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ScrapbookActivity activity = this.activity;
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = BitmapHolder.bitmap;
        if (bitmap == null) {
            Toast.makeText(activity, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            return;
        }
        if (this.kind == 0) {
            activity.addSticker(bitmap);
            return;
        }
        // Wider than the screen is scaled to the screen width, as in onCreate.
        if (bitmap.getWidth() > activity.screenWidth) {
            // Example: a 2160x1440 photo on a 1080-wide screen becomes 1080 by 1080*1440/2160 =
            // 720, keeping the aspect ratio; integer division drops any fraction.
            bitmap = PhotoUtils.resizeBitmap(bitmap, activity.screenWidth, (activity.screenWidth * bitmap.getHeight()) / bitmap.getWidth());
        }
        activity.sourceBitmap = bitmap;
        // Cleared once the activity holds the bitmap, so a later result that sets nothing meets
        // the null check above instead of reusing this image.
        BitmapHolder.bitmap = null;
        // Progress 5 times SeekHandler's step of 5 is radius 25, the blur shown next.
        activity.blurSeekBar.setProgress(5);
        // The same blurred picture fills the background and the original-image thumbnail, as in
        // onCreate.
        Glide.with(activity).load(showBlurredSource(activity, 25)).thumbnail(0.1f).into(activity.originalImageIcon);
    }
}
