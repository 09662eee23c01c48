/*
 * Reuses ColorAdapter's binding and sends the tapped colour to applyTextColor mode 1, the text
 * mode of ClickListener's default branch.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;


/**
 * Text colour swatches of TextActivity: a tap sets the text colour.
 */
public final class TextColorAdapter extends ColorAdapter {

    public TextColorAdapter(TextActivity textActivity, int[] colors) {
        super(textActivity, colors);
    }

    @Override
    public final void onColor(int color) {
        this.activity.applyTextColor(color, 1);
    }
}
