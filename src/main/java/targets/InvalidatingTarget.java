/*
 * Extends Target with one call that requests a redraw.
 */
package targets;

/**
 * A target that is redrawn after invalidate.
 */
public interface InvalidatingTarget extends Target {
    void invalidate();
}
