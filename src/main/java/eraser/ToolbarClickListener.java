/*
 * Routes the eraser toolbar by kind. Back always goes through the activity. Undo, redo and save
 * act on the activity's EraserView only when it exists and is not busy. Save shows the progress
 * layout, leaves the result bitmap in PhotoUtils.cachedBitmap and opens FeatherActivity.
 */
package eraser;

import android.view.View;

import app.flow.PhotoUtils;

import photo.editor.oldify.MagicEraser.EraserActivity;
import photo.editor.oldify.MagicEraser.FeatherActivity;

// Kind 0 cancel (back), 1 undo, 2 redo, 3 save: hands the cut-out to FeatherActivity.
public final class ToolbarClickListener implements View.OnClickListener {
    public final EraserActivity activity;
    public final int kind;

    public ToolbarClickListener(EraserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Back is checked before the busy test, so it still works while the eraser view is busy or
        // null.
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        EraserView eraserView = activity.eraserView;
        if (eraserView == null || eraserView.busy) {
            return;
        }
        switch (kind) {
            case 1:
                eraserView.undo();
                return;
            case 2:
                eraserView.redo();
                return;
            default:
                activity.progressBarLayout.setVisibility(View.VISIBLE);
                PhotoUtils.cachedBitmap = eraserView.getResultBitmap();
                activity.openActivity(FeatherActivity.class);
        }
    }
}
