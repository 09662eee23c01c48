// Stands for the collage layout library's layout type (no registry serves it): a square or
// rectangle cut into areas by lines. Subclasses say how to cut it in apply().
package layout;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import photo.editor.oldify.CustomCollage.aada.CrossoverLine;
import photo.editor.oldify.CustomCollage.aada.CrossoverPointF;
import photo.editor.oldify.CustomCollage.aada.CrossoverQuad;
import photo.editor.oldify.CustomCollage.aada.GeometryUtil;

public abstract class CollageLayout {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    protected final List<CrossoverQuad> areas = new ArrayList<>();
    protected final List<CrossoverLine> lines = new ArrayList<>();
    protected CrossoverQuad outerArea;

    /**
     * Cuts the layout; called each time the bounds are set.
     */
    public abstract void apply();

    /**
     * Starts again from one area filling bounds, then cuts it.
     */
    public void setBounds(RectF bounds) {
        areas.clear();
        lines.clear();
        CrossoverPointF lt = new CrossoverPointF(bounds.left, bounds.top);
        CrossoverPointF rt = new CrossoverPointF(bounds.right, bounds.top);
        CrossoverPointF lb = new CrossoverPointF(bounds.left, bounds.bottom);
        CrossoverPointF rb = new CrossoverPointF(bounds.right, bounds.bottom);
        CrossoverLine left = new CrossoverLine(VERTICAL, lt, lb);
        CrossoverLine top = new CrossoverLine(HORIZONTAL, lt, rt);
        CrossoverLine right = new CrossoverLine(VERTICAL, rt, rb);
        CrossoverLine bottom = new CrossoverLine(HORIZONTAL, lb, rb);
        outerArea = new CrossoverQuad(left, top, right, bottom);
        areas.add(outerArea);
        apply();
    }

    public int getAreaCount() {
        if (outerArea == null) {
            // not laid out yet: the count does not depend on the size
            setBounds(new RectF(0, 0, 1, 1));
        }
        return areas.size();
    }

    public CrossoverQuad getArea(int index) {
        return areas.get(index);
    }

    public CrossoverQuad getOuterArea() {
        return outerArea;
    }

    public List<CrossoverLine> getLines() {
        return lines;
    }

    /**
     * Cuts area index in two with one line; type HORIZONTAL runs from the left side (at ratioA of
     * its height) to the right side (at ratioB), VERTICAL from the top side to the bottom side.
     * The top or left part keeps the index, the other part follows it.
     */
    protected void cutArea(int index, int type, float ratioA, float ratioB) {
        CrossoverLine line = GeometryUtil.createLine(areas.get(index), type, ratioA, ratioB);
        lines.add(line);
        divide(index, line);
    }

    /**
     * Cuts area index with one HORIZONTAL and one VERTICAL line crossing each other, giving four
     * areas in the order left-top, right-top, left-bottom, right-bottom.
     */
    protected void cutCross(int index, float hRatioA, float hRatioB, float vRatioA, float vRatioB) {
        CrossoverQuad quad = areas.get(index);
        CrossoverLine horizontal = GeometryUtil.createLine(quad, HORIZONTAL, hRatioA, hRatioB);
        CrossoverLine vertical = GeometryUtil.createLine(quad, VERTICAL, vRatioA, vRatioB);
        lines.add(horizontal);
        lines.add(vertical);
        divide(index, horizontal);
        divide(index + 1, vertical);
        divide(index, vertical);
    }

    /**
     * Cuts area index into a grid with hSize evenly spaced HORIZONTAL lines and vSize VERTICAL
     * lines; the cells follow in reading order.
     */
    protected void cutGrid(int index, int hSize, int vSize) {
        CrossoverQuad quad = areas.get(index);
        List<CrossoverLine> horizontals = new ArrayList<>();
        List<CrossoverLine> verticals = new ArrayList<>();
        for (int i = 1; i <= hSize; i++) {
            float ratio = i / (float) (hSize + 1);
            horizontals.add(GeometryUtil.createLine(quad, HORIZONTAL, ratio, ratio));
        }
        for (int i = 1; i <= vSize; i++) {
            float ratio = i / (float) (vSize + 1);
            verticals.add(GeometryUtil.createLine(quad, VERTICAL, ratio, ratio));
        }
        lines.addAll(horizontals);
        lines.addAll(verticals);
        for (int i = 0; i < horizontals.size(); i++) {
            divide(index + i, horizontals.get(i));
        }
        // last row first, so the rows above keep their indices
        for (int row = hSize; row >= 0; row--) {
            for (int i = 0; i < verticals.size(); i++) {
                divide(index + row + i, verticals.get(i));
            }
        }
    }

    private void divide(int index, CrossoverLine line) {
        CrossoverQuad quad = areas.get(index);
        CrossoverQuad first;
        CrossoverQuad second;
        if (line.type == HORIZONTAL) {
            first = new CrossoverQuad(quad.leftLine, quad.topLine, quad.rightLine, line);
            second = new CrossoverQuad(quad.leftLine, line, quad.rightLine, quad.bottomLine);
        } else {
            first = new CrossoverQuad(quad.leftLine, quad.topLine, line, quad.bottomLine);
            second = new CrossoverQuad(line, quad.topLine, quad.rightLine, quad.bottomLine);
        }
        areas.set(index, first);
        areas.add(index + 1, second);
    }
}
