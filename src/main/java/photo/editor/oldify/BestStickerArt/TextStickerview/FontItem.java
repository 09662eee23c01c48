/*
 * A plain holder of a font's path and pack name, with public mutable fields and no checks.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

/**
 * One font of TextActivity's list: the font's path (an asset path or a file) and its pack name
 * ("Default" for the bundled fonts).
 */
public class FontItem {
    public String path;
    public String name;

    public FontItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
