/*
 * Recomputes FeatherActivity's preview on every progress change, not only when the bar is
 * released. Progress 0 shows originalBitmap itself; any other value replaces currentBitmap with
 * the result of applyFeather on the original, so radii never stack.
 */
package controls;

import android.widget.SeekBar;

import photo.editor.oldify.MagicEraser.FeatherActivity;

// Kind 2: the edge smoothing (feather) radius of FeatherActivity's preview.
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FeatherActivity activity;
    public final int kind;

    public SeekBarListener(FeatherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Other kinds, and an activity with no image loaded yet, do nothing, so the bar can be
        // moved before an image exists.
        if (kind != 2 || activity.originalBitmap == null) {
            return;
        }
        if (progress == 0) {
            activity.currentBitmap = activity.originalBitmap;
        } else {
            activity.currentBitmap = activity.applyFeather(activity.originalBitmap, progress);
        }
        activity.mainImageView.setImageBitmap(activity.currentBitmap);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
