/*
 * Two gesture detectors edit userMatrix, and updateMatrix rebuilds baseMatrix from the bitmap
 * size, rotation and view size. It then sets base followed by user as the image matrix. Every
 * change, whether a new bitmap, a size change or a gesture, goes through updateMatrix. Zoom is
 * clamped in the scale listener, while pan is not limited. apply is the way to change the bitmap
 * and rotation together.
 */
package touchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its bitmap in the view and lets the user pinch-zoom (1x to maxZoom) and
 * drag it. The image matrix is the fit matrix followed by the user's zoom and pan; replacing the
 * bitmap keeps the zoom and pan unless apply() is asked to reset them.
 */
public class ImageViewTouch extends AppCompatImageView {
    public float maxZoom = 4.0f;
    /**
     * In degrees, about the image centre; it takes effect at the next updateMatrix.
     */
    public int rotation;
    /**
     * baseMatrix is rebuilt on each update and never edited elsewhere, while userMatrix keeps the
     * zoom and pan between updates.
     */
    public Matrix baseMatrix;
    public Matrix userMatrix;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        super(context);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        baseMatrix = new Matrix();
        userMatrix = new Matrix();
        // MATRIX scale type is required, or setImageMatrix would be ignored.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getUserScale();
                // For example, at zoom 3 a pinch factor of 2 clamps to 4, so the matrix is scaled
                // by 4/3 about the focus point.
                float target = Math.max(1.0f, Math.min(maxZoom, current * detector.getScaleFactor()));
                float factor = target / current;
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the image with the finger.
                userMatrix.postTranslate(-distanceX, -distanceY);
                updateMatrix();
                return true;
            }
        });
    }

    /**
     * Shows state's bitmap at its rotation. reset drops the user's zoom and pan; a non-null matrix
     * becomes the new zoom and pan.
     */
    public void apply(ImageState state, boolean reset, Matrix matrix) {
        rotation = state.rotation;
        if (reset) {
            userMatrix.reset();
        }
        if (matrix != null) {
            // A given matrix replaces the zoom and pan whether or not reset was asked for.
            userMatrix.set(matrix);
        }
        setImageBitmap(state.bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // baseMatrix is null until init runs, so calls made before it skip the update.
        if (baseMatrix != null) {
            updateMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first non-zero size is when the fit can be computed, so bitmaps set earlier are laid
        // out here.
        updateMatrix();
    }

    public float getUserScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // The length of the first column gives the zoom even if the matrix holds a rotation.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    // Fits the (rotated) image in the view, centred, then applies the user's zoom and pan.
    public void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Before layout the view's size is 0, so the matrix is left alone until onSizeChanged.
        if (drawable == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        baseMatrix.reset();
        // Rotating can push the bounds negative; for example, 200x100 turned 90 degrees maps to
        // (50,-50,150,150), which is 100 wide and 200 tall.
        baseMatrix.postRotate(rotation, width / 2.0f, height / 2.0f);
        RectF bounds = new RectF(0, 0, width, height);
        baseMatrix.mapRect(bounds);
        // For example, a 400x400 view and 100x200 rotated bounds give min(4, 2) = 2, so the height
        // fills the view.
        float scale = Math.min(viewWidth / bounds.width(), viewHeight / bounds.height());
        baseMatrix.postTranslate(-bounds.left, -bounds.top);
        baseMatrix.postScale(scale, scale);
        // Continuing the example, the scaled image is 200x400 and gets a 100-pixel left margin
        // with none above it.
        baseMatrix.postTranslate((viewWidth - bounds.width() * scale) / 2.0f, (viewHeight - bounds.height() * scale) / 2.0f);
        Matrix display = new Matrix(baseMatrix);
        // The user matrix goes last, so zoom focus points and pan distances are in view pixels.
        display.postConcat(userMatrix);
        setImageMatrix(display);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Panning is skipped during a pinch, so two fingers zoom without also panning through
        // onScroll.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true keeps the whole touch stream coming to this view.
        return true;
    }
}
