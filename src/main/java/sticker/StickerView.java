/*
 * Image sticker built on TransformView. setComponentInfo places the view and loads its picture,
 * and every move or resize writes the new geometry back into that same ComponentInfo. Hue, tint
 * and alpha are applied to the inner ImageView only.
 */
package sticker;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An image sticker: a TransformView showing the ComponentInfo's bitmap or image path. The hue
 * (0..360 degrees) and a tint colour (0 = none) recolour it, and alpha (0..255) fades it.
 */
public class StickerView extends TransformView {
    /** Counts the sticker views made since a screen last reset it. */
    public static int stickerCounter;
    /** How a new sticker is being added; the screens set it before making one. */
    public static int selectionMode;
    /**
     * Stays null until setComponentInfo runs; onTransformChanged skips the write-back while it is
     * null.
     */
    public ComponentInfo info;
    public int hueProg;
    public int alphaProg = 255;
    public int stickerColor;

    public StickerView(Context context) {
        super(context, new ImageView(context));
        ((ImageView) content).setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Incremented in the constructor, so every StickerView created adds one, whether or not it
        // is ever shown.
        stickerCounter++;
    }

    public ImageView getImageView() {
        return (ImageView) content;
    }

    public void setComponentInfo(ComponentInfo componentInfo) {
        this.info = componentInfo;
        // Placing first gives the view layout params, which onTransformChanged later reads back.
        place(componentInfo.x, componentInfo.y, componentInfo.width, componentInfo.height, componentInfo.rotation);
        if (componentInfo.bitmap != null) {
            getImageView().setImageBitmap(componentInfo.bitmap);
        } else if (componentInfo.imagePath != null) {
            // Glide reads both "file:///android_asset/..." Uris and plain file paths.
            Glide.with(getContext()).load(componentInfo.imagePath).into(getImageView());
        }
    }

    public ComponentInfo getComponentInfo() {
        return info;
    }

    @Override
    public void onTransformChanged() {
        if (info != null) {
            info.x = (int) getX();
            info.y = (int) getY();
            // The size comes from the layout params set by place and by the scale handle, not from
            // the measured size.
            info.width = getLayoutParams().width;
            info.height = getLayoutParams().height;
            info.rotation = getRotation();
        }
    }

    public void setHueProg(int progress) {
        hueProg = progress;
        // A non-zero hue clears the tint, because updateColorFilter would otherwise let the tint
        // hide it. A hue of 0 keeps any existing tint.
        if (progress != 0) {
            stickerColor = 0;
        }
        updateColorFilter();
    }

    public int getHueProg() {
        return hueProg;
    }

    public void setAlphaProg(int progress) {
        alphaProg = progress;
        // Only the picture fades; the border and handles are separate views.
        getImageView().setImageAlpha(progress);
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setStickerColorFilter(int color) {
        stickerColor = color;
        updateColorFilter();
    }

    private void updateColorFilter() {
        // Priority is tint, then hue, then no filter. Example: hue 120 with colour 0 uses the hue
        // matrix, while a later setStickerColorFilter with red shows the red tint even though
        // hueProg stays 120.
        if (stickerColor != 0) {
            getImageView().setColorFilter(new PorterDuffColorFilter(stickerColor, PorterDuff.Mode.SRC_ATOP));
        } else if (hueProg != 0) {
            getImageView().setColorFilter(new ColorMatrixColorFilter(hueMatrix(hueProg)));
        } else {
            getImageView().clearColorFilter();
        }
    }

    // Rotates the colours around the grey axis by the given angle (luminance-preserving hue shift).
    public static ColorMatrix hueMatrix(float degrees) {
        float angle = (float) Math.toRadians(degrees);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // These are the luminance weights for red, green and blue. At 0 degrees cos is 1 and sin
        // is 0, so each row collapses to the identity.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * (-0.283f), 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
