/*
 * Turns raw touches into translation, scale and rotation of the touched view. Whenever the set of
 * fingers changes, begin records the view's current transform and the fingers' positions in parent
 * coordinates. move then sets each property to its start value plus the change since that moment.
 * Because positions are in the parent's frame, moving the view does not shift the reference points
 * under the fingers. Only the first two fingers are tracked.
 */
package touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import selection.OptionSelectListener;

/**
 * Moves and scales the touched view: one finger drags it (while dragEnabled), two fingers pinch to
 * scale between scaleFactor and maxScale and move it with their midpoint, and also rotate it while
 * gesturesEnabled. A context that is an OptionSelectListener is told which view was touched.
 */
public class DragTouchListener implements View.OnTouchListener {
    public boolean dragEnabled = true;
    public boolean gesturesEnabled;
    /**
     * The lower bound on scale; maxScale is the upper bound.
     */
    public float scaleFactor = 0.5f;
    public float maxScale;
    public final OptionSelectListener selectListener;

    /**
     * Gesture state, refreshed by begin whenever a finger goes down or up; an id of -1 means no
     * finger.
     */
    public boolean twoFingers;
    public int firstId = -1;
    public int secondId = -1;
    public float startX;
    public float startY;
    public float startDistance;
    public float startAngle;
    public float startScale;
    public float startRotation;
    public float startTranslationX;
    public float startTranslationY;

    /**
     * Leaves selectListener null; the scale limits and flags keep their defaults apart from
     * maxScale.
     */
    public DragTouchListener(int maxScale) {
        this.maxScale = maxScale;
        this.selectListener = null;
    }

    public DragTouchListener(Context context) {
        this.maxScale = 10.0f;
        // Any other context leaves the listener null, and touches are then not reported.
        this.selectListener = context instanceof OptionSelectListener ? (OptionSelectListener) context : null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getActionMasked strips the pointer index, so the second finger going down reads as
        // ACTION_POINTER_DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (selectListener != null) {
                    // Called before begin, so the listener hears of the touch before any movement.
                    selectListener.callback(view);
                }
                begin(view, event, -1);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                begin(view, event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted finger is still in this event, so its index is skipped. For example,
                // lifting the second finger restarts a one-finger drag from the current transform,
                // with no jump.
                begin(view, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                move(view, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                firstId = -1;
                secondId = -1;
                twoFingers = false;
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so the view keeps getting the rest of its
        // events.
        return true;
    }

    // A pointer's position in the parent's coordinates, which do not change as the view moves.
    public static float[] toParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        // The view's matrix applies its translation, scale and rotation, and adding left and top
        // moves the point into the parent. For example, with no transform, left 100 and a touch at
        // x 10 give 110.
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    // Takes the current state as the start of a gesture, leaving out the pointer being lifted.
    public void begin(View view, MotionEvent event, int skipIndex) {
        firstId = -1;
        secondId = -1;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) {
                continue;
            }
            // Only the first two remaining pointers are kept; a third finger is ignored.
            if (firstId == -1) {
                firstId = event.getPointerId(i);
            } else if (secondId == -1) {
                secondId = event.getPointerId(i);
            }
        }
        startScale = view.getScaleX();
        startRotation = view.getRotation();
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
        twoFingers = secondId != -1;
        // With every pointer skipped, the start positions are left as they were, and move does
        // nothing until the next begin.
        if (firstId == -1) {
            return;
        }
        float[] a = toParent(view, event, event.findPointerIndex(firstId));
        if (twoFingers) {
            float[] b = toParent(view, event, event.findPointerIndex(secondId));
            startX = (a[0] + b[0]) / 2.0f;
            startY = (a[1] + b[1]) / 2.0f;
            // For example, fingers at (0,0) and (30,40) give a midpoint of (15,20), a distance of
            // 50 and an angle of about 53.13 degrees.
            startDistance = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
            startAngle = (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
        } else {
            startX = a[0];
            startY = a[1];
        }
    }

    public void move(View view, MotionEvent event) {
        if (firstId == -1) {
            return;
        }
        int first = event.findPointerIndex(firstId);
        // findPointerIndex returns -1 when the tracked finger is not in this event; the move is
        // then skipped.
        if (first < 0) {
            return;
        }
        float[] a = toParent(view, event, first);
        if (twoFingers) {
            int second = event.findPointerIndex(secondId);
            if (second < 0) {
                return;
            }
            float[] b = toParent(view, event, second);
            float distance = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
            // A start distance of 0 (fingers on the same spot) skips scaling, which avoids
            // dividing by zero.
            if (startDistance > 0.0f) {
                // For example, a start scale of 1 with the distance grown from 50 to 100 gives 2,
                // clamped to the range scaleFactor..maxScale.
                float scale = Math.max(scaleFactor, Math.min(maxScale, startScale * distance / startDistance));
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
            if (gesturesEnabled) {
                float angle = (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
                view.setRotation(startRotation + angle - startAngle);
            }
            // During a pinch the view follows the midpoint, so two fingers also pan it.
            view.setTranslationX(startTranslationX + (a[0] + b[0]) / 2.0f - startX);
            view.setTranslationY(startTranslationY + (a[1] + b[1]) / 2.0f - startY);
        } else if (dragEnabled) {
            view.setTranslationX(startTranslationX + a[0] - startX);
            view.setTranslationY(startTranslationY + a[1] - startY);
        }
    }
}
