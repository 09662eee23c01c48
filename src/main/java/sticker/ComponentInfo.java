/*
 * Plain mutable record shared by a StickerView and its screen. The view reads it in
 * setComponentInfo, where a non-null bitmap wins over imagePath, and writes its geometry back
 * after every transform.
 */
package sticker;

import android.graphics.Bitmap;

/**
 * State of one StickerView: position and size in the parent (px), rotation (degrees), and the
 * image, either a bitmap or a path (an asset Uri "file:///android_asset/..." or a file path). kind
 * tells the screens which colour controls belong to the sticker ("STICKER", "STICKER2", ...).
 */
public class ComponentInfo {
    public int x;
    public int y;
    public int width;
    public int height;
    public float rotation;
    public String imagePath;
    public String kind;
    public Bitmap bitmap;
}
