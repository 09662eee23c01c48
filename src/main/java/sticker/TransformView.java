/*
 * Base class for the movable stickers. onTouchEvent drags the whole box, and a touch listener on
 * the scale handle resizes and rotates it around a fixed centre. The delete handle removes the
 * box. After each change, onTransformChanged lets the subclass store the new geometry. Per-gesture
 * values saved on ACTION_DOWN drive every later move.
 */
package sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * A box the user can move (drag the body), scale and rotate (drag the bottom-right handle) and
 * remove (tap the top-left handle) inside its parent. The content view sits inside the border;
 * the handles show only while the border is visible. Position is kept with setX/setY and the size
 * in the layout params, so any parent works.
 */
public abstract class TransformView extends FrameLayout {
    public TouchEventListener touchListener;
    public final View content;
    public final ImageView deleteHandle;
    public final ImageView scaleHandle;
    /**
     * The handle size is 26 dp in pixels. It also sets the content margin and the smallest allowed
     * width and height, which are twice this value.
     */
    public final int handleSize;
    public boolean borderVisible;
    /**
     * Captured on ACTION_DOWN and read by later events of the same gesture only.
     */
    private float downRawX, downRawY, downX, downY;
    private float startDistance, startAngle, startRotation;
    private int startWidth, startHeight;
    /**
     * Screen coordinates of the box centre, fixed when the scale handle is pressed.
     */
    private float centerX, centerY;

    public TransformView(Context context, View content) {
        super(context);
        this.content = content;
        this.handleSize = (int) (26 * context.getResources().getDisplayMetrics().density);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A margin of half a handle on every side lets each handle sit centred on a content corner
        // while staying inside the box.
        contentParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(content, contentParams);

        deleteHandle = new ImageView(context);
        deleteHandle.setImageResource(R.drawable.b_handle_delete);
        addView(deleteHandle, new LayoutParams(handleSize, handleSize, android.view.Gravity.TOP | android.view.Gravity.START));
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                remove();
            }
        });

        scaleHandle = new ImageView(context);
        scaleHandle.setImageResource(R.drawable.b_handle_scale);
        addView(scaleHandle, new LayoutParams(handleSize, handleSize, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onHandleTouch(event);
            }
        });
        setBorderVisibility(false);
    }

    /** Places the box at (x, y) in the parent with the given size and rotation. */
    public void place(int x, int y, int width, int height, float rotation) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        // Each side is clamped to at least two handle sizes. For example, with a 52 px handle
        // size, a 60 px request becomes 104 px.
        params.width = Math.max(width, handleSize * 2);
        params.height = Math.max(height, handleSize * 2);
        setLayoutParams(params);
        setX(x);
        setY(y);
        setRotation(rotation);
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        if (visible) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.TRANSPARENT);
            // The border is a white stroke 2 dp wide with 10 px dashes and 6 px gaps. It is drawn
            // on the content view, so it follows the content margin rather than the box edge.
            border.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.WHITE, 10f, 6f);
            content.setBackground(border);
        } else {
            content.setBackground(null);
        }
        deleteHandle.setVisibility(visible ? VISIBLE : GONE);
        scaleHandle.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Takes the view out of its parent and tells the listener. */
    public void remove() {
        // The view is removed before the callback, so the listener sees it already detached.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (touchListener != null) {
            touchListener.onDelete(this);
        }
    }

    /** Called after the box was moved, scaled or rotated, so the subclass can store the state. */
    public abstract void onTransformChanged();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so they stay steady while the view
                // moves under the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                bringToFront();
                if (touchListener != null) {
                    touchListener.onTouchDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The new position is the start position plus the finger's total travel. Example:
                // a box at x = 100 dragged from raw 300 to raw 340 moves to x = 140.
                setX(downX + event.getRawX() - downRawX);
                setY(downY + event.getRawY() - downRawY);
                // Called on every move, so the subclass's stored state matches the view throughout
                // the drag.
                onTransformChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTransformChanged();
                if (touchListener != null) {
                    touchListener.onTouchUp(this);
                }
                return true;
            default:
                return true;
        }
    }

    // The centre stays where it is; the finger's distance to it gives the scale and its angle the
    // rotation.
    private boolean onHandleTouch(MotionEvent event) {
        View parent = (View) getParent();
        if (parent == null) {
            // Without a parent there is no origin for the screen coordinates, so the touch is left
            // unhandled.
            return false;
        }
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The centre is computed only on DOWN and reused for the rest of the gesture, so the
            // box scales around a fixed point.
            centerX = location[0] + getX() + getWidth() / 2f;
            centerY = location[1] + getY() + getHeight() / 2f;
        }
        float dx = event.getRawX() - centerX;
        float dy = event.getRawY() - centerY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Held to at least 1 px so the scale division on MOVE never divides by zero.
                startDistance = (float) Math.max(1.0, Math.hypot(dx, dy));
                startAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
                startRotation = getRotation();
                startWidth = getWidth();
                startHeight = getHeight();
                // Asks the view above the parent not to intercept the rest of this drag.
                parent.getParent().requestDisallowInterceptTouchEvent(true);
                if (touchListener != null) {
                    touchListener.onTouchDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: pressed 100 px from the centre of a 200 by 100 box, then dragged to 150
                // px away, the scale is 1.5 and the box becomes 300 by 150. The rotation is the
                // starting rotation plus the change in finger angle since DOWN.
                float scale = (float) Math.hypot(dx, dy) / startDistance;
                int width = Math.max((int) (startWidth * scale), handleSize * 2);
                int height = Math.max((int) (startHeight * scale), handleSize * 2);
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = width;
                params.height = height;
                setLayoutParams(params);
                // Converting the fixed screen centre back into parent coordinates and subtracting
                // half the new size keeps the centre in place.
                setX(centerX - location[0] - width / 2f);
                setY(centerY - location[1] - height / 2f);
                setRotation(startRotation + (float) Math.toDegrees(Math.atan2(dy, dx)) - startAngle);
                onTransformChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTransformChanged();
                if (touchListener != null) {
                    touchListener.onTouchUp(this);
                }
                return true;
            default:
                return true;
        }
    }
}
