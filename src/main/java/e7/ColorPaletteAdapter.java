package e7;

import photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity;

/**
 * Text colour swatches of TextActivity: a tap sets the text colour.
 */
public final class ColorPaletteAdapter extends ColorAdapter {

    public ColorPaletteAdapter(TextActivity textActivity, int[] colors) {
        super(textActivity, colors);
    }

    @Override
    public final void onColor(int color) {
        this.activity.applyTextColor(color, 1);
    }
}
