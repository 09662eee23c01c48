/*
 * Called by the ViewPager on each page change. It forwards the position to
 * IntroActivity.updateIndicator and shows the back button only past the first page.
 */
package intro;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import photo.editor.oldify.Intro.IntroActivity;

/**
 * Keeps the dots and the back button of the intro in step with the page shown.
 */
public final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    public final IntroActivity activity;

    public IntroPageChangeListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.updateIndicator(position);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift on
        // page 0.
        this.activity.backButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
