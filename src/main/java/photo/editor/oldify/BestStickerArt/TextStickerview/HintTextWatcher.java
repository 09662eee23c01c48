/*
 * Shows hintTextView while the watched text is empty and hides it otherwise, checked after every
 * edit; the other two callbacks do nothing.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;


/**
 * TextActivity's text watcher: the hint shows only while the text is empty.
 */
public final class HintTextWatcher implements TextWatcher {
    public final TextActivity activity;
    public final int kind;

    public HintTextWatcher(TextActivity textActivity, int kind) {
        this.activity = textActivity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hint takes no space while there is text.
        activity.hintTextView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
