/*
 * Drives one seek bar of the blender screen for the layer in activity.selectedSticker. Kind 0
 * writes each progress value into the layer's alpha and its view at once. Any other kind only
 * stores the value as blur while the bar is dragged. When a kind 1 bar is released, blurEdges
 * rebuilds the shown bitmap from originalBitmap. Both paths find the view by the sticker's id
 * inside activity.stickerLayout, and do nothing when no layer is selected.
 */
package blender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;
import android.widget.SeekBar;

import photo.editor.oldify.Blender.BlenderActivity;
import photo.editor.oldify.MagicEraser.FeatherActivity;

/**
 * Kind 0: opacity (0-255) of the selected image layer. Kind 1: how far its edges are blurred; the
 * edges are redone from the layer's original image when the bar is let go.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BlenderActivity activity;
    public final int kind;

    public SeekBarListener(BlenderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Null when no layer is selected, or when no view in stickerLayout carries the sticker's id.
     */
    public final ImageView selectedView() {
        StickerItem sticker = activity.selectedSticker;
        if (sticker == null) {
            return null;
        }
        return activity.stickerLayout.findViewById(sticker.id);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StickerItem sticker = activity.selectedSticker;
        if (sticker == null) {
            return;
        }
        // Alpha is applied to the view directly, so no bitmap is rebuilt; sticker.alpha keeps the
        // same value on the layer state.
        if (kind == 0) {
            sticker.alpha = progress;
            ImageView view = selectedView();
            if (view != null) {
                view.setImageAlpha(progress);
            }
        } else {
            // Only recorded here; the image is not redrawn until the bar is released.
            sticker.blur = progress;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        StickerItem sticker = activity.selectedSticker;
        ImageView view = selectedView();
        if (kind != 1 || sticker == null || view == null) {
            return;
        }
        // Starts from originalBitmap rather than the shown bitmap, so releasing at 10 after 20
        // fades the edges by 10 only instead of stacking both.
        sticker.bitmap = blurEdges(sticker.originalBitmap, sticker.blur);
        view.setImageBitmap(sticker.bitmap);
    }

    // The image with its outline faded over radius pixels; the image itself when that cannot be done.
    public static Bitmap blurEdges(Bitmap bitmap, int radius) {
        // A zero or negative radius returns the same object, so the shown bitmap can become
        // originalBitmap itself.
        if (radius <= 0) {
            return bitmap;
        }
        try {
            Bitmap mask = FeatherActivity.createFeatheredBitmap(bitmap, radius);
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The feathered mask is drawn first; SRC_IN then keeps the image's pixels only where
            // the mask has alpha, scaled by that alpha, which fades the outline.
            canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            // The mask is freed at once; the result is a new ARGB_8888 bitmap of the input's size,
            // and the input is only read.
            mask.recycle();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as running out of memory for the mask, leaves the caller with the
            // unblurred input.
            return bitmap;
        }
    }
}
