/*
 * Keeps one Matrix as the image's transform. fitImage resets it to a centered fit whenever the
 * drawable or the view size changes. The pinch listener and one-finger drags post scale and
 * translate steps onto it, and keepInView corrects it after each step. The scale field tracks the
 * total zoom since the last fit, so the clamp acts on the running total rather than on each step.
 * Every touch goes to the ScaleGestureDetector first, and dragging is suppressed while a pinch is
 * in progress.
 */
package photo.editor.oldify.utilities;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its image in the view and lets the user zoom it with two fingers (1x to
 * 5x) and pan it with one.
 */
public class ScalingImageView extends AppCompatImageView {
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Total zoom relative to the fitted image, held within 1 to 5; fitImage resets it to 1.
     */
    private float scale = 1f;
    /**
     * Last pointer position, used to turn each MOVE into a drag delta.
     */
    private float lastX, lastY;

    public ScalingImageView(Context context) {
        this(context, null);
    }

    public ScalingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes setImageMatrix take effect instead of the view's built-in
        // scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the running total, then derives the step that reaches it: at scale 4 with
                // factor 1.5, newScale is 5 and the applied factor is 1.25.
                float newScale = Math.max(1f, Math.min(5f, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // imageMatrix is still null while the super constructor sets an XML drawable.
        if (imageMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        scale = 1f;
        // CENTER fits the whole image and keeps its aspect ratio: a 200x100 image in a 400x400
        // view is scaled 2x to 400x200 and shifted down 100.
        imageMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    // Stops the image from being dragged away from the view's edges.
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        float dx = 0, dy = 0;
        // An axis no wider than the view is centered; a wider one is shifted so no gap shows at an
        // edge, e.g. width 1000 in a 400 view with left at 50 gives dx -50.
        if (bounds.width() <= getWidth()) {
            dx = (getWidth() - bounds.width()) / 2f - bounds.left;
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.height() <= getHeight()) {
            dy = (getHeight() - bounds.height()) / 2f - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can follow pinches; returning true for every
        // action keeps the gesture's events coming.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInView();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, the remaining finger becomes the reference so the next
                // MOVE does not jump: index 1 if pointer 0 lifted, otherwise 0.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                return true;
            default:
                return true;
        }
    }
}
