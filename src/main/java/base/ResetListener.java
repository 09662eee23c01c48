/*
 * Single-method callback; each implementer decides what its own untouched state is.
 */
package base;

/** Asks the screen to go back to its untouched state. */
public interface ResetListener {
    void onReset();
}
