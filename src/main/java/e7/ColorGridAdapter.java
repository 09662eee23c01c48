package e7;

import photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity;

/**
 * Shadow colour swatches of TextActivity: a tap sets the shadow colour.
 */
public final class ColorGridAdapter extends ColorAdapter {

    public ColorGridAdapter(TextActivity textActivity, int[] colors) {
        super(textActivity, colors);
    }

    @Override
    public final void onColor(int color) {
        this.activity.applyTextColor(color, 2);
    }
}
