/*
 * Reuses ColorAdapter's binding and only sends the tapped colour to applyTextColor mode 2, the
 * shadow mode ClickListener kind 2 uses.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;


/**
 * Shadow colour swatches of TextActivity: a tap sets the shadow colour.
 */
public final class ShadowColorAdapter extends ColorAdapter {

    public ShadowColorAdapter(TextActivity textActivity, int[] colors) {
        super(textActivity, colors);
    }

    @Override
    public final void onColor(int color) {
        this.activity.applyTextColor(color, 2);
    }
}
