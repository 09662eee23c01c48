/*
 * Reacts to the font store closing: any result other than RESULT_OK leaves the list and the
 * selection as they were.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the font store (ResourceDownload): on RESULT_OK the font list is rebuilt so new packs
 * show, and the selection goes back to entry 0.
 */
public final class FontStoreResultCallback implements ActivityResultCallback<ActivityResult> {
    public final TextActivity activity;

    public FontStoreResultCallback(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Both the adapter's static highlight and the activity's selectedFont go to 0 before
            // loadFonts, so neither points past the end of a shorter list.
            FontAdapter.selectedPosition = 0;
            activity.selectedFont = 0;
            activity.loadFonts();
            // The whole list is redrawn because loadFonts may change any entry.
            activity.fontAdapter.notifyDataSetChanged();
        }
    }
}
