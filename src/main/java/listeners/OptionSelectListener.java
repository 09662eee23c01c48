/*
 * Single callback that tells the host whether a part became visible.
 */
package listeners;

/**
 * Told when a screen part is shown or hidden.
 */
public interface OptionSelectListener {
    void onVisibilityChanged(boolean isVisible);
}
