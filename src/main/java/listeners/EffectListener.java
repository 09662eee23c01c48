/*
 * Adds a plain item-position callback to the colour and pattern choices.
 */
package listeners;

/**
 * The scrapbook screen's background choices.
 */
public interface EffectListener extends EffectSelectListener {

    void onItemSelected(int position);
}
