/*
 * Steps the intro ViewPager back one page with a smooth scroll; on page 0 a press does nothing,
 * and IntroPageChangeListener hides the button there.
 */
package intro;

import android.view.View;

import photo.editor.oldify.Intro.IntroActivity;

/**
 * "Back" on the intro: the page before, if any.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final IntroActivity activity;

    public BackButtonListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public final void onClick(View view) {
        int current = this.activity.viewPager.getCurrentItem();
        if (current > 0) {
            this.activity.viewPager.setCurrentItem(current - 1, true);
        }
    }
}
