/*
 * Runs on every global layout of the window and measures how much of the root view lies below the
 * visible frame. It acts only when the shown state flips, tracked in keyboardShown.
 * activity.isKeyboard records that this listener hid relBelow, and when the keyboard goes down it
 * replays a click on currentView so that tool's panel returns.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;


/**
 * Watches TextActivity's window for the keyboard. While it is up the tool panel below is hidden;
 * when it goes down the panel of the last tool comes back.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextActivity activity;
    public boolean keyboardShown;

    public KeyboardLayoutListener(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public final void onGlobalLayout() {
        View root = activity.editText.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // The keyboard counts as shown when it covers more than 15% of the screen.
        boolean shown = root.getHeight() - visible.bottom > root.getHeight() * 0.15f;
        // Example: with a 2000 px root the limit is 300; a visible bottom of 1200 leaves 800
        // covered, so shown, and 1900 leaves 100, not shown. Repeated layouts with no change stop
        // here.
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            activity.isKeyboard = true;
            activity.relBelow.setVisibility(View.GONE);
        } else if (activity.isKeyboard) {
            activity.isKeyboard = false;
            activity.onClick(activity.currentView);
        }
    }
}
