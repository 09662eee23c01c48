/*
 * Handles SqurepicActivity's two sliders. Border width sets the photo view's padding directly.
 * Blur redraws the background from the original bitmap. The slider and the reset button in
 * OptionClickListener both go through showBlurredOriginal, which always starts from
 * originalBitmap, so blur never builds up over repeated changes.
 */
package options;

import android.graphics.Bitmap;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import photo.editor.oldify.SquareShapeImageEditing.SqurepicActivity;

/**
 * Kind 0 is the border width around the photo (its padding, which shows the border colour set as
 * its background); kind 1 the background blur (0 to 5, five radius steps of 5).
 */
public final class OptionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final SqurepicActivity activity;

    public OptionSeekBarListener(SqurepicActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Shows the photo as the background, blurred with radius (0 to 25; 0 is the photo as it is),
     * and drops any tint, pattern or gradient.
     */
    public static void showBlurredOriginal(SqurepicActivity activity, int radius) {
        Bitmap background;
        try {
            // Example: progress 3 gives radius 15. Radius 0 skips blurBitmap and shows the photo
            // unblurred.
            background = radius > 0 ? activity.blurBitmap(activity.originalBitmap, radius) : activity.originalBitmap;
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(activity, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.bgImageView.setColorFilter(SqurepicActivity.DEFAULT_VALUE);
        Glide.with(activity).load(background).transition(DrawableTransitionOptions.withCrossFade()).into(activity.bgImageView);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code, such as the reset to 5, are skipped, so the background
        // is not redrawn a second time.
        if (!fromUser) {
            return;
        }
        if (this.kind == 0) {
            // The padding is progress pixels on each of the four sides.
            this.activity.squareImageView.setPadding(progress, progress, progress, progress);
            return;
        }
        showBlurredOriginal(this.activity, progress * 5);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
