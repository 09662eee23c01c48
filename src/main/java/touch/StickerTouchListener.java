/*
 * Keeps ScrapbookActivity's selectedSticker and its adjust panel in step with touches on one
 * sticker. The context is always cast to ScrapbookActivity, so any other context throws
 * ClassCastException on the first touch or delete.
 */
package touch;

import android.content.Context;
import android.view.View;

import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;

import sticker.StickerView;
import sticker.TouchEventListener;

/**
 * Touches on a scrapbook sticker (kind 5). A touch selects it: the previous sticker loses its
 * border, this one shows it, and the adjust panel opens with the sticker's opacity and hue. When
 * the sticker is deleted while selected, the selection and the panel go.
 */
public final class StickerTouchListener implements TouchEventListener {
    public final Context context;
    public final StickerView stickerView;
    /**
     * Stored from the constructor; neither touch method reads it.
     */
    public final int kind;

    public StickerTouchListener(Context context, StickerView stickerView, int kind) {
        this.context = context;
        this.stickerView = stickerView;
        this.kind = kind;
    }

    @Override
    public final void onTouchDown(View view) {
        ScrapbookActivity activity = (ScrapbookActivity) this.context;
        if (activity.selectedSticker != this.stickerView) {
            activity.hideStickerBorder();
            activity.selectedSticker = this.stickerView;
        }
        // The border is shown on every touch, including one on the sticker that is already
        // selected.
        this.stickerView.setBorderVisibility(true);
        // The seek bars are loaded from this sticker, so the panel shows its current values.
        activity.opacitySeekBar.setProgress(this.stickerView.getAlphaProg());
        activity.hueSeekBar.setProgress(this.stickerView.getHueProg());
        // The panel is opened only when hidden, so a repeated touch does not open it again.
        if (activity.borderColorPanel.getVisibility() != View.VISIBLE) {
            activity.showOptionPanel(activity.borderColorPanel);
        }
    }

    @Override
    public final void onTouchUp(View view) {
    }

    @Override
    public final void onDelete(View view) {
        ScrapbookActivity activity = (ScrapbookActivity) this.context;
        // Deleting a sticker that is not selected leaves the current selection and panel
        // untouched.
        if (activity.selectedSticker == this.stickerView) {
            activity.selectedSticker = null;
            activity.showOptionPanel(null);
        }
    }
}
