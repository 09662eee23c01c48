// Stands for the collage layout library's matrix helpers (no registry serves them): scale, turn
// and corner sums for a piece and its area.
package puzzle;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class PuzzleUtils {
    /**
     * Shared scratch matrix, for the UI thread only.
     */
    public static final Matrix tempMatrix = new Matrix();

    private static final float[] values = new float[9];

    /**
     * The scale of a matrix made of scaling, turning, mirroring and moving.
     */
    public static float getMatrixScale(Matrix matrix) {
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * The smallest scale at which the piece, turned as it is now, can still cover the rectangle
     * around its area.
     */
    public static float getMinScale(PuzzlePiece piece) {
        RectF bounds = piece.area.getBounds();
        double angle = Math.toRadians(piece.getRotation());
        float cos = (float) Math.abs(Math.cos(angle));
        float sin = (float) Math.abs(Math.sin(angle));
        // the area's rectangle measured along the sides of the turned picture
        float needWidth = bounds.width() * cos + bounds.height() * sin;
        float needHeight = bounds.width() * sin + bounds.height() * cos;
        return Math.max(needWidth / piece.bitmap.getWidth(), needHeight / piece.bitmap.getHeight());
    }

    /**
     * The four corners of rect as x, y pairs: left-top, right-top, right-bottom, left-bottom.
     */
    public static float[] getCornerPoints(RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    /**
     * The smallest upright rectangle around the x, y pairs in points, rounded to a tenth so that
     * float noise after a turn does not show as a gap.
     */
    public static RectF trapToRect(float[] points) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10) / 10f;
            float y = Math.round(points[i] * 10) / 10f;
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        return rect;
    }
}
