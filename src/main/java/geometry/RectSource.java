/*
 * Reads its bounds from the start point of each edge line, x for left and right and y for top and
 * bottom. Every edge must be set before any getter is called.
 */
package geometry;

/**
 * A rectangular area bounded by four lines.
 */
public final class RectSource {
    public CropRect leftEdge;
    public CropRect topEdge;
    public CropRect rightEdge;
    public CropRect bottomEdge;

    public float getLeft() {
        return this.leftEdge.start.x;
    }

    public float getTop() {
        return this.topEdge.start.y;
    }

    public float getRight() {
        return this.rightEdge.start.x;
    }

    public float getBottom() {
        return this.bottomEdge.start.y;
    }

    /**
     * Negative when the right edge lies left of the left edge, since no ordering is enforced.
     */
    public float getWidth() {
        return getRight() - getLeft();
    }

    public float getHeight() {
        return getBottom() - getTop();
    }
}
