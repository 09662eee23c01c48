/*
 * Immutable holder of three values that does no work itself; whoever reads it casts activity and
 * adapter to the types that kind names.
 */
package app.collage.puzzle;

/**
 * Ties a layout list to its screen. Kind 14 is the collage layout list, with activity the collage
 * screen and adapter its PuzzleAdapter; the adapter's item click listener reads both.
 */
public final class LayoutListHost {
    public final int kind;
    public final Object activity;
    public final Object adapter;

    public LayoutListHost(Object activity, int kind, Object adapter) {
        this.activity = activity;
        this.kind = kind;
        this.adapter = adapter;
    }
}
