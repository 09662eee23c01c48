/*
 * Runs one of two steps for TextActivity after layout, chosen by kind. Kind 0 copies the launching
 * intent's extras into activity.bundle and, when they hold a text, restores text, font, colours,
 * alphas and background in that order. Kind 1 marks the keyboard tool and shows the soft keyboard
 * for editText.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import android.os.Bundle;


/**
 * TextActivity work that waits for the layout. Kind 0 keeps the caller's extras as the result
 * bundle, so the text box's position and size travel back, and for an edit request (extras with a
 * text) fills the editor from them. Kind 1 opens the keyboard.
 */
public final class DeferredRunnable implements Runnable {
    public final TextActivity activity;
    public final int kind;

    public DeferredRunnable(TextActivity textActivity, int kind) {
        this.activity = textActivity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TextActivity activity = this.activity;
        if (this.kind != 0) {
            activity.enableDisable(activity.keyBoardImg, activity.tv_keyboard);
            activity.inputManager.showSoftInput(activity.editText, 0);
            return;
        }
        Bundle extras = activity.getIntent().getExtras();
        // No extras means a fresh text with nothing to restore, and bundle keeps its previous
        // value.
        if (extras == null) {
            return;
        }
        activity.bundle = extras;
        // Extras without "text" are kept for the result but leave the editor as it is.
        if (!extras.containsKey("text")) {
            return;
        }
        String text = extras.getString("text", "");
        activity.editText.setText(text);
        // Puts the cursor after the last character.
        activity.editText.setSelection(text.length());
        int fontPosition = extras.getInt("fontPosition", 0);
        // fontlist is static and may be null or shorter than when the text was made; an
        // out-of-range position keeps the current font.
        if (TextActivity.fontlist != null && fontPosition < TextActivity.fontlist.size()) {
            activity.onFontSelected(fontPosition);
        }
        // An exception from either colour is only logged, so the alphas and background below are
        // still restored.
        try {
            activity.applyTextColor(extras.getInt("tColor", activity.textColor), 1);
            activity.applyTextColor(extras.getInt("shadowColor", activity.shadowColor), 2);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Missing keys fall back to 100 for text alpha and 5 for the shadow.
        activity.seekBar1.setProgress(extras.getInt("tAlpha", 100));
        activity.seekBar2.setProgress(extras.getInt("shadowProg", 5));
        activity.bgAlpha = extras.getInt("bgAlpha", activity.bgAlpha);
        String drawable = extras.getString("bgDrawable", "0");
        int bgColor = extras.getInt("bgColor", 0);
        // A pattern id wins over a plain colour; a bgColor of 0 is treated as no colour at all.
        if (!drawable.equals("0")) {
            // The id was stored as a decimal string by DrawableAdapter.applyPattern.
            DrawableAdapter.applyPattern(activity, Integer.parseInt(drawable));
        } else if (bgColor != 0) {
            ColorAdapter.applyBackground(activity, bgColor);
        }
        activity.seekBarBg.setProgress(activity.bgAlpha);
    }
}
