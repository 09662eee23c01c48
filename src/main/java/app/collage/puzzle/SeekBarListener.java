/*
 * Passes every progress change of a collage seek bar straight to PuzzleView. kind picks the bar,
 * and for kind 1, editingMode picks the property.
 */
package app.collage.puzzle;

import android.widget.SeekBar;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;

/**
 * Kind 0 is the padding bar (space around each piece). Kind 1 is the shared bar of the border and
 * corner buttons: the line size while editingMode is 1, the corner radius otherwise.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final CollageMakerActivity activity;

    public SeekBarListener(CollageMakerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CollageMakerActivity activity = this.activity;
        if (this.kind == 0) {
            activity.puzzleView.setPiecePadding(progress);
        } else if (activity.editingMode == 1) {
            activity.puzzleView.setLineSize(progress);
        } else {
            activity.puzzleView.setPieceRadian(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
