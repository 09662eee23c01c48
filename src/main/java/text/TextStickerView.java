/*
 * Builds a box from a FrameLayout holding a full-size background ImageView under a centred,
 * auto-sized TextView. setTextInfo copies every TextInfo field onto these views, choosing the
 * pattern first, then the colour, then no background. The alpha setters and onTransformChanged
 * write the current values back into the same TextInfo object. getTextInfo then returns that
 * object, kept up to date.
 */
package text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.io.File;

import sticker.TransformView;

/**
 * A movable text box: the TextInfo's text in its font, colour and shadow, over a background colour
 * or a tiled pattern. The text size follows the box size.
 */
public class TextStickerView extends TransformView {
    public TextInfo info;
    public final ImageView background;
    public final TextView textView;

    public TextStickerView(Context context) {
        // The FrameLayout is passed up as content and read back through the inherited field to add
        // the child views.
        super(context, new FrameLayout(context));
        FrameLayout frame = (FrameLayout) content;
        background = new ImageView(context);
        // With FIT_XY the drawable's bounds fill the view, so a repeating pattern tiles across the
        // whole box instead of being stretched once.
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        frame.addView(background, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The text is auto-sized between 8 and 200 sp in 1 sp steps, which makes its size follow
        // the box size; this relies on the fixed MATCH_PARENT size.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, 200, 1, TypedValue.COMPLEX_UNIT_SP);
        frame.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setTextInfo(TextInfo textInfo) {
        this.info = textInfo;
        place(textInfo.x, textInfo.y, textInfo.width, textInfo.height, textInfo.rotation);
        textView.setText(textInfo.text);
        textView.setTextColor(textInfo.textColor);
        // Offsets of 0 make the shadow a glow around the letters; a shadowProgress of 0 removes
        // it.
        textView.setShadowLayer(textInfo.shadowProgress, 0, 0, textInfo.shadowColor);
        Typeface typeface = loadTypeface(getContext(), textInfo.fontName);
        // A font that fails to load keeps the previous typeface rather than resetting it.
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        setTextAlpha(textInfo.textAlpha);
        // A pattern id wins over bgColor. A non-numeric string throws in parseInt and leaves the
        // box without a background.
        if (textInfo.bgDrawable != null && !textInfo.bgDrawable.equals("0")) {
            try {
                Bitmap pattern = BitmapFactory.decodeResource(getResources(), Integer.parseInt(textInfo.bgDrawable));
                BitmapDrawable tiled = new BitmapDrawable(getResources(), pattern);
                tiled.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                background.setImageDrawable(tiled);
            } catch (Exception e) {
                background.setImageDrawable(null);
            }
        } else if (textInfo.bgColor != 0) {
            background.setImageDrawable(new ColorDrawable(textInfo.bgColor));
        } else {
            background.setImageDrawable(null);
        }
        // Applied last, so the alpha reaches whichever drawable was just set.
        setBgAlpha(textInfo.bgAlpha);
    }

    public TextInfo getTextInfo() {
        return info;
    }

    /** The font at an asset path or an absolute file path; null when there is none. */
    public static Typeface loadTypeface(Context context, String fontName) {
        if (fontName == null || fontName.isEmpty()) {
            return null;
        }
        try {
            // isAbsolute decides the source: a path starting at the root is read from storage,
            // while "fonts/a.ttf" is looked up in assets.
            if (new File(fontName).isAbsolute()) {
                return new File(fontName).exists() ? Typeface.createFromFile(fontName) : null;
            }
            return Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * progress runs 0..100; for example, 50 sets the view alpha to 0.5.
     */
    public void setTextAlpha(int progress) {
        if (info != null) {
            info.textAlpha = progress;
        }
        textView.setAlpha(progress / 100f);
    }

    /**
     * progress runs 0..255, the range setImageAlpha takes; it is not scaled like the text alpha.
     */
    public void setBgAlpha(int progress) {
        if (info != null) {
            info.bgAlpha = progress;
        }
        background.setImageAlpha(progress);
    }

    @Override
    public void onTransformChanged() {
        // info is null until setTextInfo runs, so transforms before that are not recorded.
        if (info != null) {
            info.x = (int) getX();
            info.y = (int) getY();
            info.width = getLayoutParams().width;
            info.height = getLayoutParams().height;
            info.rotation = getRotation();
        }
    }
}
