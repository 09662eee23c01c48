/*
 * Plain mutable record that TextStickerView applies in setTextInfo, and that it updates as the box
 * moves or its alphas change.
 */
package text;

/**
 * State of one TextStickerView. fontName is an asset path ("fonts/...") or an absolute file path;
 * bgDrawable is "0" for no pattern or the pattern's drawable id; textAlpha runs 0..100 and bgAlpha
 * 0..255; shadowProgress is the shadow radius.
 */
public class TextInfo {
    /**
     * Position in the parent in pixels, truncated from the view's float coordinates.
     */
    public int x;
    public int y;
    /**
     * Taken from the layout params, so these are the requested size rather than the measured one.
     */
    public int width;
    public int height;
    /**
     * A packed ARGB colour, passed straight to setTextColor.
     */
    public int textColor;
    public int textAlpha;
    public int shadowColor;
    public int shadowProgress;
    public int bgColor;
    public int bgAlpha;
    public int fontPosition;
    public String text;
    public String fontName;
    public String bgDrawable;
    /**
     * In degrees, as View.getRotation reports it.
     */
    public float rotation;
}
