/*
 * Callback interface for a sticker list host: one call reports whether a refresh completed, and
 * four others each pass a checked state.
 */
package selection;

/**
 * Host of a remote sticker list: told when the list was refreshed (true) or not.
 */
public interface SelectionListener {
    void onStickerListChanged(boolean isLoadComplete);

    void onToggleC(boolean isChecked);

    void onToggleE(boolean isChecked);

    void onToggleJ(boolean isChecked);

    void onToggleA(boolean isChecked);
}
