/*
 * Sizes the canvas once the image view has been measured and holds a drawable. It works from two
 * pairs of sizes: the view's measured width and height, and the drawable's intrinsic width and
 * height.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import photo.editor.oldify.activities.FaceActivity;

/**
 * Runs once after FaceActivity's first layout: the canvas (mainFramLayout, which holds the image
 * and the stickers) is shrunk to the size the image is drawn at and centred, so stickers stay on
 * the image and a capture holds just the image. halfWidth is half the screen width.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FaceActivity activity;
    public final int halfWidth;

    public GlobalLayoutListener(FaceActivity faceActivity, int halfWidth) {
        this.activity = faceActivity;
        this.halfWidth = halfWidth;
    }

    @Override
    public final void onGlobalLayout() {
        FaceActivity activity = this.activity;
        int viewWidth = activity.mainImageView.getWidth();
        int viewHeight = activity.mainImageView.getHeight();
        Drawable drawable = activity.mainImageView.getDrawable();
        // While the view is unmeasured or has no drawable, the method returns but stays
        // registered, so the next layout pass tries again.
        if (viewWidth == 0 || viewHeight == 0 || drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // The listener is removed before the params change, because the new params trigger another
        // layout that would otherwise run this again.
        activity.mainImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // This is a fit-inside scale. For a 1080×1500 view and a 2000×1000 image it is min(0.54,
        // 1.5) = 0.54, giving a 1080×540 canvas at full width, centred vertically.
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Math.round(drawable.getIntrinsicWidth() * scale), Math.round(drawable.getIntrinsicHeight() * scale));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.mainFrameLayout.setLayoutParams(params);
    }
}
