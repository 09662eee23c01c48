/*
 * Consumes taps on a panel by doing nothing in onClick, so setting it as the panel's click
 * listener is all the work it does.
 */
package app.listeners;

import android.view.View;

/**
 * Takes the clicks on a panel (the home screen's edit panel, kind 1; the blender's option panel,
 * kind 0) so they do not reach the views behind it.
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
