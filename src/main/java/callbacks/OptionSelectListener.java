/*
 * Three independent boolean notifications, each carrying only the new state.
 */
package callbacks;

/**
 * Screen state notifications a host may act on.
 */
public interface OptionSelectListener {
    void onAdCheckedChange(boolean check);

    void onEnabledChanged(boolean enabled);

    void onVisibilityChanged(boolean visible);
}
