/*
 * A thin layer over the inherited cutting methods: each split method forwards to one of them
 * unchanged, so the actual geometry lives in the parent classes. Subclasses describe a layout in
 * apply() as a sequence of these calls.
 */
package photo.editor.oldify.CustomCollage.layouts;

import photo.editor.oldify.CustomCollage.shapes.SlantCollageLayout;

/**
 * Base of the slant layouts: apply() cuts the layout with lines whose two ends may sit at
 * different ratios, so the lines slant. Direction 1 is a line from left to right, 2 from top to
 * bottom.
 */
public abstract class CollageLayout extends SlantCollageLayout {

    /**
     * Cuts area areaIndex in two; ratioA places the start of the line and ratioB its end.
     */
    protected void split(int areaIndex, int direction, float ratioA, float ratioB) {
        // The order of calls matters, since a cut changes which areas exist for the next
        // areaIndex.
        cutArea(areaIndex, direction, ratioA, ratioB);
    }

    /**
     * Cuts area areaIndex in four: a left-to-right line at hRatioA/hRatioB crossed by a
     * top-to-bottom line at vRatioA/vRatioB.
     */
    protected void splitGrid(float hRatioA, float hRatioB, float vRatioA, float vRatioB, int areaIndex) {
        // areaIndex is last here but first in cutCross, so callers must not carry the order
        // across.
        cutCross(areaIndex, hRatioA, hRatioB, vRatioA, vRatioB);
    }

    /**
     * Cuts area areaIndex into a grid of hSize left-to-right and vSize top-to-bottom evenly spaced
     * lines.
     */
    protected void splitEvenly(int areaIndex, int hSize, int vSize) {
        // The lines are evenly spaced, so no ratios are taken and none of these lines slant.
        cutGrid(areaIndex, hSize, vSize);
    }
}
