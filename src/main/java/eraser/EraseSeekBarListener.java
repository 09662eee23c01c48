/*
 * Passes seek bar changes on to the activity's EraserView, with one listener for each kind of bar.
 * Changes that arrive before the view exists are dropped, because ImageLoadTask sets
 * activity.eraserView only after the image has loaded.
 */
package eraser;

import android.widget.SeekBar;

import photo.editor.oldify.MagicEraser.EraserActivity;

/**
 * Kind 0: the three offset bars (progress = offset + 150). Kind 1: brush size. Kind 2: the auto
 * tool's colour tolerance; letting go re-runs the last fill with it.
 */
public final class EraseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserActivity activity;
    public final int kind;

    public EraseSeekBarListener(EraserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraserView view = activity.eraserView;
        if (view == null) {
            return;
        }
        switch (kind) {
            case 0:
                // Turns the progress, which starts at 0, into a signed offset: 150 gives 0, 100
                // gives -50 and 200 gives 50.
                view.setOffset(progress - 150);
                return;
            case 1:
                view.setBrushSize(progress);
                return;
            // Only the value is stored here; it takes effect when tracking stops and refill runs.
            default:
                view.tolerance = progress;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EraserView view = activity.eraserView;
        // Only the tolerance bar runs the fill again, and only when released, so dragging does not
        // start a fill at every step.
        if (view != null && kind == 2) {
            view.refill();
        }
    }
}
