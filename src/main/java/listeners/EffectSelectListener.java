/*
 * Callback contract for tile taps; each position is an index into the list that was tapped.
 */
package listeners;

/**
 * The screen behind the colour and pattern lists (ColorFilterAdapter, PatternAdapter): a tap on a
 * tile reports its position here.
 */
public interface EffectSelectListener {

    void onColorSelected(int position);

    void onPatternSelected(int position);
}
