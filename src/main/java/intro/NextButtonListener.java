/*
 * Advances the intro one page at a time. On the last page it starts MainActivity and finishes the
 * intro, so back does not return to it.
 */
package intro;

import android.content.Intent;
import android.view.View;

import photo.editor.oldify.Intro.IntroActivity;
import photo.editor.oldify.activities.MainActivity;

/**
 * "Next" on the intro: the next page, or the home screen after the last one.
 */
public final class NextButtonListener implements View.OnClickListener {
    public final IntroActivity activity;

    public NextButtonListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public final void onClick(View view) {
        int current = this.activity.viewPager.getCurrentItem();
        // The adapter must be set, or this throws NullPointerException; with 3 pages, positions 0
        // and 1 advance and position 2 exits.
        if (current < this.activity.viewPager.getAdapter().getCount() - 1) {
            this.activity.viewPager.setCurrentItem(current + 1, true);
            return;
        }
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
