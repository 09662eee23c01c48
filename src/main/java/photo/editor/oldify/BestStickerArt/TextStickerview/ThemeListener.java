/*
 * Five callbacks, each carrying a single boolean or int; the interface holds no state.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

/**
 * Screen state notifications a host may act on.
 */
public interface ThemeListener {
    void onToggled(boolean toggled);

    void onLoadingChanged(boolean isLoading);

    void onEnabledChanged(boolean isEnable);

    void onCheckedChange(boolean checked);

    void onIndexChanged(int index);
}
