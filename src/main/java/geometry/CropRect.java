/*
 * Mutable link node: the two end points are fixed at construction, while the four neighbour fields
 * start as null until something sets them.
 */
package geometry;

import android.graphics.PointF;

/**
 * A straight line from start to end; left, top, right and bottom are the lines it is attached to.
 */
public final class CropRect {
    public final PointF start;
    public final PointF end;
    public CropRect left;
    public CropRect top;
    public CropRect right;
    public CropRect bottom;

    public CropRect(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }
}
