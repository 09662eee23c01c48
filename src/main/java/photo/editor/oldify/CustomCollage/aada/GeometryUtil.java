package photo.editor.oldify.CustomCollage.aada;

import android.graphics.PointF;

public abstract class GeometryUtil {

    /**
     * Static and mutable, so every caller shares these same instances and a value lasts only until
     * the next code that writes to it.
     */
    public static final PointF scratchPointA = new PointF();
    public static final PointF scratchPointB = new PointF();
    public static final PointF scratchPointC = new PointF();
    public static final PointF scratchPointD = new PointF();
    public static final PointF scratchPointE = new PointF();
    public static final PointF scratchPointF = new PointF();
    public static final PointF scratchPointG = new PointF();
    public static final PointF scratchPointH = new PointF();
    public static final PointF scratchPointI = new PointF();
    public static final PointF scratchPointJ = new PointF();
    public static final PointF scratchPointK = new PointF();
    public static final PointF scratchPointL = new PointF();

    /**
     * Exact float equality, so a line that is off by any rounding counts as neither horizontal nor
     * vertical.
     */
    public static boolean isHorizontal(CrossoverLine line) {
        return line.start.y == line.end.y;
    }

    public static boolean isVertical(CrossoverLine line) {
        return line.start.x == line.end.x;
    }

    /**
     * Example: (0,0) to (3,4) gives 5.
     */
    public static float distance(PointF a, PointF b) {
        return (float) Math.sqrt(Math.pow(b.x - a.x, 2) + Math.pow(b.y - a.y, 2));
    }

    /**
     * A vertical line returns +infinity instead of dividing by zero. A line whose start equals its
     * end is caught as horizontal first and gets 0. Example: (0,0) to (2,4) gives 2.
     */
    public static float slope(CrossoverLine a) {
        if (isHorizontal(a)) {
            return 0;
        } else if (isVertical(a)) {
            return Float.POSITIVE_INFINITY;
        } else {
            return (a.start.y - a.end.y) / (a.start.x - a.end.x);
        }
    }

    /**
     * This is y at x = 0, and +infinity marks a vertical line. Example: through (2,4) with slope 2
     * gives 0.
     */
    public static float intercept(CrossoverLine a) {
        if (isHorizontal(a)) {
            return a.start.y;
        } else if (isVertical(a)) {
            return Float.POSITIVE_INFINITY;
        } else {
            float m = slope(a);
            return a.start.y - (m * a.start.x);
        }
    }

    /**
     * Writes into the passed point rather than allocating one. Two vertical lines both have slope
     * +infinity and two horizontal lines both have 0, so each pair takes the parallel exit.
     */
    public static void intersect(CrossoverPointF intersect, CrossoverLine line1, CrossoverLine line2) {
        // Reset first so the parallel exit still leaves a defined value.
        intersect.set(0, 0);

        float m1 = slope(line1);
        float m2 = slope(line2);

        // parallel lines leave the result at (0, 0)
        if (m1 == m2) {
            return;
        }

        if (isHorizontal(line1) && isVertical(line2)) {
            intersect.set(line2.start.x,
                    line1.start.y);
        } else if (isVertical(line1) && isHorizontal(line2)) {
            intersect.set(line1.start.x,
                    line2.start.y);
        } else if (isHorizontal(line1) && !isVertical(line2)) {
            float b2 = intercept(line2);
            float pty = line1.start.y;

            // x = (y - b) / m
            float ptx = (pty - b2) / m2;
            intersect.set(ptx, pty);
        } else if (isVertical(line1) && !isHorizontal(line2)) {
            // x is fixed by the vertical line1
            float b2 = intercept(line2);
            float ptx = line1.start.x;
            float pty = (m2 * ptx) + b2;
            intersect.set(ptx, pty);
        } else if (isHorizontal(line2) && !isVertical(line1)) {
            float b1 = intercept(line1);
            float pty = line2.start.y;

            // x = (y - b) / m
            float ptx = (pty - b1) / m1;
            intersect.set(ptx, pty);
        } else if (isVertical(line2) && !isHorizontal(line1)) {
            // x is fixed by the vertical line2
            float b1 = intercept(line1);
            float ptx = line2.start.x;
            float pty = (m1 * ptx) + b1;
            intersect.set(ptx, pty);
        } else {
            // neither line is horizontal or vertical, both slopes and intercepts are defined

            // y = m1x + b1
            float b1 = intercept(line1);
            // y = m2x + b2
            float b2 = intercept(line2);

            // m1x + b1 = m2x + b2
            // m1x = m2x + b2 - b1
            // x(m1 - m2) = b2 - b1
            // x = (b2 - b1) / (m1 - m2)

            float ptx = (b2 - b1) / (m1 - m2);
            float pty = (m1 * ptx) + b1;
            intersect.set(ptx, pty);
        }
    }

    /**
     * Type 1 spans from the left side to the right side, and any other type spans from top to
     * bottom. ratioA places the start and ratioB the end along their sides. Ratio 0 lands on the
     * left or top corner and 1 on the opposite corner. The new line keeps the quad's side lines as
     * its attach, upper and lower references.
     */
    public static CrossoverLine createLine(CrossoverQuad q, int newEdgeType, float ratioA, float ratioB) {
        CrossoverLine newEdge = new CrossoverLine(newEdgeType);

        if (newEdgeType == 1) {
            // the new line runs from the left side of the quad to its right side
            CrossoverPointF original = q.leftTop;
            CrossoverPointF swap = q.leftBottom;

            // New points, so moving the quad's corners later does not move this line.
            CrossoverPointF itop = new CrossoverPointF();
            interpolate(itop, original, swap, 2, ratioA);
            newEdge.start = itop;


            CrossoverPointF nswap = q.rightTop;
            CrossoverPointF sswap = q.rightBottom;

            CrossoverPointF ibot = new CrossoverPointF();
            interpolate(ibot, nswap, sswap, 2, ratioB);
            newEdge.end = ibot;

            newEdge.attachStartLine = q.leftLine;
            newEdge.attachEndLine = q.rightLine;

            newEdge.lowerLine = q.bottomLine;
            newEdge.upperLine = q.topLine;

        } else {
            // the new line runs from the top side of the quad to its bottom side
            CrossoverPointF original = q.leftTop;
            CrossoverPointF finalPt = q.rightTop;

            CrossoverPointF itop = new CrossoverPointF();
            interpolate(itop, original, finalPt, 1, ratioA);
            newEdge.start = itop;


            CrossoverPointF nnext = q.leftBottom;
            CrossoverPointF sfinal = q.rightBottom;

            CrossoverPointF ibot = new CrossoverPointF();
            interpolate(ibot, nnext, sfinal, 1, ratioB);
            newEdge.end = ibot;

            newEdge.attachStartLine = q.topLine;
            newEdge.attachEndLine = q.bottomLine;

            newEdge.lowerLine = q.rightLine;
            newEdge.upperLine = q.leftLine;
        }

        return newEdge;
    }

    // Places out at the given ratio between elemA and elemB: edge 1 steps x from the smaller x,
    // any other edge steps y from the smaller y; the other coordinate follows the direction from elemA to elemB.
    public static void interpolate(PointF out, PointF elemA, PointF elemB, int edge, float ratio) {
        float dy = Math.abs(elemA.y - elemB.y);
        float dx = Math.abs(elemA.x - elemB.x);
        float maxy = Math.max(elemA.y, elemB.y);
        float miny = Math.min(elemA.y, elemB.y);
        float maxx = Math.max(elemA.x, elemB.x);
        float minx = Math.min(elemA.x, elemB.x);

        if (edge == 1) {
            out.x = minx + (dx * ratio);

            if (elemA.y < elemB.y) {
                out.y = miny + (dy * ratio);
            } else {
                out.y = maxy - (dy * ratio);
            }
        } else {
            out.y = miny + (dy * ratio);

            if (elemA.x < elemB.x) {
                out.x = minx + (dx * ratio);
            } else {
                out.x = maxx - (dx * ratio);
            }
        }
    }

    /**
     * Cross product (z-component) of two points taken as vectors.
     */
    public static float cross(PointF v, PointF w) {
        return v.x * w.y - w.x * v.y;
    }
}
