/*
 * Callback contract for FaceActivity's strips. It reports item, pack and sticker choices by
 * position, plus the onValueC and onValueE values.
 */
package options;

/**
 * Host of FaceActivity's sticker strips: told which pack or sticker was tapped.
 */
public interface OptionSelectListener {
    void onItemSelected(int position);

    void onValueC(int value);

    void onValueE(int value);

    void selectStickerPack(int position);

    void addSticker(int position);
}
