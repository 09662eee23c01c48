/*
 * Four callbacks, one per kind of pick; FontAdapter holds TextActivity through this type.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

/**
 * Host of TextActivity's font and colour lists: told which entry was tapped.
 */
public interface SelectionListener {
    void onFontSelected(int position);

    void onColorSelected(int color);

    void onShadowSelected(int color);

    void onOpacityChanged(int value);
}
