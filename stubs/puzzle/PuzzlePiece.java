// Stands for the collage layout library's piece (no registry serves it): one picture placed in one
// area of the layout through its own matrix.
package puzzle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import photo.editor.oldify.CustomCollage.aada.CrossoverQuad;

public class PuzzlePiece {
    public Bitmap bitmap;
    public CrossoverQuad area;
    public final Matrix matrix = new Matrix();
    /**
     * The matrix as it was at the last recordState(); touch moves start from it.
     */
    public final Matrix previousMatrix = new Matrix();
    public final RectF mappedBounds = new RectF();
    public final PointF centerPoint = new PointF();
    /**
     * The picture's corners (left-top, right-top, right-bottom, left-bottom) before the matrix.
     */
    public final float[] srcPoints = new float[8];
    public final float[] mappedPoints = new float[8];
    private final RectF srcRect = new RectF();
    private BitmapShader shader;

    public PuzzlePiece(Bitmap bitmap, CrossoverQuad area) {
        this.area = area;
        setBitmap(bitmap);
    }

    /**
     * Takes a new picture and fits it to the area.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float[] corners = PuzzleUtils.getCornerPoints(srcRect);
        System.arraycopy(corners, 0, srcPoints, 0, 8);
        fillArea();
    }

    /**
     * Scales the picture to just cover the rectangle around its area and centres it there.
     */
    public void fillArea() {
        RectF bounds = area.getBounds();
        float scale = Math.max(bounds.width() / srcRect.width(), bounds.height() / srcRect.height());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.centerX() - srcRect.width() * scale / 2f,
                bounds.centerY() - srcRect.height() * scale / 2f);
        recordState();
    }

    public void recordState() {
        previousMatrix.set(matrix);
    }

    /**
     * Fills mappedBounds with the rectangle the picture covers now.
     */
    public RectF mapBounds() {
        matrix.mapRect(mappedBounds, srcRect);
        return mappedBounds;
    }

    /**
     * The turn of the matrix in degrees.
     */
    public float getRotation() {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    public boolean contains(float x, float y) {
        return area.contains(x, y);
    }

    /**
     * Puts into out the matrix moved and, if needed, scaled up so that the picture covers the
     * rectangle around its area again.
     */
    public void getCoverMatrix(Matrix out) {
        out.set(matrix);
        float minScale = PuzzleUtils.getMinScale(this);
        float scale = PuzzleUtils.getMatrixScale(out);
        if (scale < minScale) {
            RectF now = new RectF();
            out.mapRect(now, srcRect);
            out.postScale(minScale / scale, minScale / scale, now.centerX(), now.centerY());
        }
        float rotation = getRotation();
        Matrix turn = new Matrix();
        turn.setRotate(-rotation);
        float[] pieceCorners = new float[8];
        out.mapPoints(pieceCorners, srcPoints);
        turn.mapPoints(pieceCorners);
        float[] areaCorners = PuzzleUtils.getCornerPoints(area.getBounds());
        turn.mapPoints(areaCorners);
        RectF pieceRect = PuzzleUtils.trapToRect(pieceCorners);
        RectF areaRect = PuzzleUtils.trapToRect(areaCorners);
        // the gaps between the picture's sides and the area's, in the unturned frame
        float[] gaps = {Math.max(pieceRect.left - areaRect.left, 0), Math.max(pieceRect.top - areaRect.top, 0),
                Math.min(pieceRect.right - areaRect.right, 0), Math.min(pieceRect.bottom - areaRect.bottom, 0)};
        turn.setRotate(rotation);
        turn.mapPoints(gaps);
        out.postTranslate(-(gaps[0] + gaps[2]), -(gaps[1] + gaps[3]));
    }

    /**
     * Draws the picture through its matrix inside path.
     */
    public void draw(Canvas canvas, Path path, Paint paint) {
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawPath(path, paint);
        paint.setShader(null);
    }
}
