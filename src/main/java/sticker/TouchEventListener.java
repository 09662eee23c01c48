/*
 * TransformView makes these calls for both body and scale-handle gestures, and makes onDelete only
 * after removing the view.
 */
package sticker;

import android.view.View;

/**
 * Told about the touches on a sticker or text view: a touch starts (the view is being selected),
 * a touch ends, or the view was removed with its delete handle.
 */
public interface TouchEventListener {
    void onTouchDown(View view);

    void onTouchUp(View view);

    void onDelete(View view);
}
