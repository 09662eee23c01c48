// Stands for the collage layout library's numbered straight layout (no registry serves it): a
// layout cut by upright lines only, theme choosing the arrangement within its photo count.
package straight;

import puzzle.PuzzleLayout;

public abstract class NumberedStraightLayout extends PuzzleLayout {
    public int theme;

    public NumberedStraightLayout(int theme) {
        this.theme = theme;
    }

    /**
     * Cuts area index in two at ratio of its height (HORIZONTAL) or width (VERTICAL).
     */
    protected void cut(int index, int type, float ratio) {
        cutArea(index, type, ratio, ratio);
    }

    /**
     * Cuts area index into rows by cols equal cells in reading order.
     */
    protected void grid(int index, int rows, int cols) {
        cutGrid(index, rows - 1, cols - 1);
    }

    /**
     * Cuts area index into equal rows, row r into counts[r] equal cells.
     */
    protected void rows(int index, int... counts) {
        grid(index, counts.length, 1);
        for (int r = counts.length - 1; r >= 0; r--) {
            grid(index + r, 1, counts[r]);
        }
    }

    /**
     * Cuts area index into equal columns, column c into counts[c] equal cells.
     */
    protected void columns(int index, int... counts) {
        grid(index, 1, counts.length);
        for (int c = counts.length - 1; c >= 0; c--) {
            grid(index + c, counts[c], 1);
        }
    }
}
