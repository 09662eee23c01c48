/*
 * Robolectric tests drive the intro activity through its buttons and read its state back from
 * public fields: the pager's adapter and current item, the dot indicator and the back button.
 * After every move, activeDot finds the highlighted dot by comparing each indicator TextView's
 * text colour with the active colour resource, so the page and its dot are checked together. Each
 * test begins with Shell.reset, so statics and server state left by earlier tests are put back.
 * Launches are read through Shell.nextStartedName, which waits on the main looper until an intent
 * has been started.
 */
package photo.editor.oldify.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.editor.oldify.Intro.IntroActivity;
import photo.editor.oldify.activities.MainActivity;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** The intro: nine pages with a dot indicator, back / next / skip. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Before
    public void setUp() throws Exception {
        Shell.reset();
    }

    /**
     * Returns the index of the first dot whose text colour equals R.color.active, or -1 when none
     * does. Every indicator child must be a TextView or the cast throws, and if two dots shared
     * the colour the lower index would win.
     */
    private static int activeDot(IntroActivity intro) {
        int active = intro.getResources().getColor(R.color.active);
        for (int i = 0; i < intro.indicatorLayout.getChildCount(); i++) {
            if (((TextView) intro.indicatorLayout.getChildAt(i)).getCurrentTextColor() == active) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void nextWalksTheNinePagesThenOpensHome() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(9, intro.viewPager.getAdapter().getCount());
        assertEquals(9, intro.indicatorLayout.getChildCount());
        assertEquals(0, activeDot(intro));
        intro.nextButton.performClick();
        assertEquals(1, intro.viewPager.getCurrentItem());
        assertEquals(1, activeDot(intro));
        assertEquals(View.VISIBLE, intro.backButton.getVisibility());
        intro.backButton.performClick();
        assertEquals(0, intro.viewPager.getCurrentItem());
        assertEquals(0, activeDot(intro));
        // From page 0, eight clicks reach page 8, the last of nine.
        for (int page = 1; page < 9; page++) {
            intro.nextButton.performClick();
        }
        assertEquals(8, intro.viewPager.getCurrentItem());
        assertEquals(8, activeDot(intro));
        // Next on the last page leaves the intro: home is started and the intro finishes.
        intro.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), Shell.nextStartedName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void skipOpensHomeAtOnce() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.skipButton.performClick();
        assertEquals(MainActivity.class.getName(), Shell.nextStartedName());
        assertTrue(intro.isFinishing());
    }
}
