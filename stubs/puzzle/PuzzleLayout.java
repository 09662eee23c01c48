// Stands for the collage layout library's PuzzleLayout (no registry serves it): the layout type the
// collage screen holds.
package puzzle;

import layout.CollageLayout;

public abstract class PuzzleLayout extends CollageLayout {

    public int getCount() {
        return getAreaCount();
    }

    /**
     * Drops the areas and lines; they are made again the next time the layout is used.
     */
    public void reset() {
        areas.clear();
        lines.clear();
        outerArea = null;
    }
}
