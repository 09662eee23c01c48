/*
 * Works out its four corners once, in the constructor, by crossing each pair of neighbouring lines
 * with GeometryUtil.intersect; nothing in this class recomputes them afterwards. Every query reads
 * the corners through corners(), which packs them clockwise on screen into a reused array, and
 * getBounds, contains and getPath all depend on that order. The bounds rectangle and both arrays
 * are reused between calls, so results are only valid until the next query.
 */
package photo.editor.oldify.CustomCollage.aada;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * One area of a collage layout: a four-sided shape bounded by four lines. The corners are where
 * neighbouring lines cross, so a slanted line gives a slanted side.
 */
public class CrossoverQuad {
    public CrossoverPointF leftTop;
    public CrossoverPointF leftBottom;
    public CrossoverPointF rightTop;
    public CrossoverPointF rightBottom;
    public CrossoverLine leftLine;
    public CrossoverLine topLine;
    public CrossoverLine rightLine;
    public CrossoverLine bottomLine;

    /**
     * Returned by getBounds and overwritten by every call, so a caller that keeps it must copy it.
     */
    private final RectF bounds = new RectF();
    private final float[] corners = new float[8];
    /**
     * The corners after the padding inset, in the same clockwise order, rewritten by each getPath.
     */
    private final float[] inset = new float[8];

    public CrossoverQuad(CrossoverLine leftLine, CrossoverLine topLine, CrossoverLine rightLine, CrossoverLine bottomLine) {
        this.leftLine = leftLine;
        this.topLine = topLine;
        this.rightLine = rightLine;
        this.bottomLine = bottomLine;
        this.leftTop = new CrossoverPointF();
        this.leftBottom = new CrossoverPointF();
        this.rightTop = new CrossoverPointF();
        this.rightBottom = new CrossoverPointF();
        // Each corner is where the two lines that meet there cross: left with top for leftTop, and
        // so on.
        GeometryUtil.intersect(leftTop, leftLine, topLine);
        GeometryUtil.intersect(rightTop, rightLine, topLine);
        GeometryUtil.intersect(leftBottom, leftLine, bottomLine);
        GeometryUtil.intersect(rightBottom, rightLine, bottomLine);
    }

    /**
     * The smallest upright rectangle around the four corners.
     */
    public RectF getBounds() {
        float[] c = corners();
        // Seeding the box with the first corner as a zero-size rectangle keeps the origin out;
        // each union then stretches it to one more corner. Example: corners (0,0), (100,10),
        // (90,100), (5,95) give 0, 0, 100, 100.
        bounds.set(c[0], c[1], c[0], c[1]);
        for (int i = 2; i < 8; i += 2) {
            bounds.union(c[i], c[i + 1]);
        }
        return bounds;
    }

    public float centerX() {
        return getBounds().centerX();
    }

    public float centerY() {
        return getBounds().centerY();
    }

    // corners clockwise on screen: left-top, right-top, right-bottom, left-bottom
    private float[] corners() {
        corners[0] = leftTop.x;
        corners[1] = leftTop.y;
        corners[2] = rightTop.x;
        corners[3] = rightTop.y;
        corners[4] = rightBottom.x;
        corners[5] = rightBottom.y;
        corners[6] = leftBottom.x;
        corners[7] = leftBottom.y;
        return corners;
    }

    /**
     * True when the point lies inside the four sides.
     */
    public boolean contains(float x, float y) {
        float[] c = corners();
        for (int i = 0; i < 4; i++) {
            // Side i runs from corner i to the next, and % 8 wraps the last side from left-bottom
            // back to left-top.
            float ax = c[i * 2];
            float ay = c[i * 2 + 1];
            float bx = c[(i * 2 + 2) % 8];
            float by = c[(i * 2 + 3) % 8];
            // clockwise on screen, so a point inside is never on the left of a side
            if ((bx - ax) * (y - ay) - (by - ay) * (x - ax) < 0) {
                // Example with corners (0,0), (10,0), (10,10), (0,10): on the top side the point
                // (5,5) gives 10*5 - 0*5 = 50 and passes, while (5,-1) gives -10 and is rejected.
                // A point on a side gives 0 and counts as inside. The test needs a convex quad
                // with corners in this order.
                return false;
            }
        }
        return true;
    }

    /**
     * Fills path with the shape moved inwards by padding on every side, its corners rounded by
     * radius (at most half of the shorter side at that corner).
     */
    public Path getPath(Path path, float padding, float radius) {
        // The path is reset and refilled, then returned, so one Path can be reused across calls.
        float[] c = corners();
        // each side moved inwards by padding, then neighbouring sides crossed again
        for (int i = 0; i < 4; i++) {
            // Corner i lies where side prev ends and side i starts.
            int prev = (i + 3) % 4;
            float[] p = offsetSide(c, prev, padding);
            float[] q = offsetSide(c, i, padding);
            // Cross product of the two side directions; zero means parallel or zero-length sides
            // with no crossing, so that corner keeps its uninset position.
            float cross = p[2] * q[3] - p[3] * q[2];
            if (cross == 0) {
                inset[i * 2] = c[i * 2];
                inset[i * 2 + 1] = c[i * 2 + 1];
                continue;
            }
            // Solves p + t*dp = q + s*dq for t. Example on the 0..10 square with padding 2: the
            // moved left side passes (2,10) going (0,-10), the moved top side passes (0,2) going
            // (10,0). cross = 100, t = (0 + 80) / 100 = 0.8, giving the inset corner (2,2).
            float t = ((q[0] - p[0]) * q[3] - (q[1] - p[1]) * q[2]) / cross;
            inset[i * 2] = p[0] + t * p[2];
            inset[i * 2 + 1] = p[1] + t * p[3];
        }
        path.reset();
        for (int i = 0; i < 4; i++) {
            float x = inset[i * 2];
            float y = inset[i * 2 + 1];
            float px = inset[((i + 3) % 4) * 2];
            float py = inset[((i + 3) % 4) * 2 + 1];
            float nx = inset[((i + 1) % 4) * 2];
            float ny = inset[((i + 1) % 4) * 2 + 1];
            float toPrev = (float) Math.hypot(px - x, py - y);
            float toNext = (float) Math.hypot(nx - x, ny - y);
            // Capped at half the shorter neighbouring side so the two roundings on one side never
            // overlap: sides 10 and 6 with radius 5 give r = 3.
            float r = Math.min(radius, Math.min(toPrev, toNext) / 2f);
            // A zero radius, or a corner that coincides with a neighbour, is drawn sharp, which
            // also avoids dividing by zero below.
            if (r <= 0 || toPrev == 0 || toNext == 0) {
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                continue;
            }
            // The curve starts r along the side toward the previous corner and ends r along the
            // side toward the next, with the corner itself as the control point.
            float x1 = x + (px - x) * r / toPrev;
            float y1 = y + (py - y) * r / toPrev;
            float x2 = x + (nx - x) * r / toNext;
            float y2 = y + (ny - y) * r / toNext;
            // The first corner opens the path at its entry point; later corners draw a straight
            // edge from the previous curve's end.
            if (i == 0) {
                path.moveTo(x1, y1);
            } else {
                path.lineTo(x1, y1);
            }
            path.quadTo(x, y, x2, y2);
        }
        // Draws the last straight edge back to the first corner's entry point.
        path.close();
        return path;
    }

    // side i runs from corner i to corner i + 1; returns a point on the moved side and its direction
    private static float[] offsetSide(float[] c, int i, float padding) {
        float ax = c[i * 2];
        float ay = c[i * 2 + 1];
        float dx = c[(i * 2 + 2) % 8] - ax;
        float dy = c[(i * 2 + 3) % 8] - ay;
        float len = (float) Math.hypot(dx, dy);
        // A zero-length side has no normal, so its start is returned unmoved; the zero direction
        // then makes the cross in getPath 0.
        if (len == 0) {
            return new float[]{ax, ay, dx, dy};
        }
        // the inward normal of a clockwise side is (-dy, dx)
        return new float[]{ax - dy / len * padding, ay + dx / len * padding, dx, dy};
    }
}
