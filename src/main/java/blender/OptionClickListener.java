package blender;

import android.view.View;

/**
 * Kind 0 sits on the option panel itself: it takes taps on the panel's empty parts, so they do
 * not reach the image layers below it.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int kind;

    public OptionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
