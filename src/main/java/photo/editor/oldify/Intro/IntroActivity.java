/*
 * Runs a nine-page intro slider. A ViewPager is fed by IntroSlideAdapter from parallel image,
 * heading and description arrays. A row of bullet dots marks the current page. The back, next and
 * skip buttons and the page-change listener are separate classes, each given this activity, and
 * they can reach its public fields and updateIndicator.
 */
package photo.editor.oldify.Intro;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import intro.BackButtonListener;
import intro.IntroPageChangeListener;
import intro.IntroSlideAdapter;
import intro.NextButtonListener;
import intro.SkipButtonListener;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class IntroActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public Button backButton;
    public Button nextButton;
    public Button skipButton;
    public TextView[] dots;

    /**
     * Rebuilds every dot on each call: it clears the row, adds nine inactive bullets, then colors
     * the one at position as active. Position must be 0 to 8; for example, 9 throws
     * ArrayIndexOutOfBoundsException. The count 9 must match the length of the adapter's arrays.
     */
    public final void updateIndicator(int position) {
        dots = new TextView[9];
        // Removing the old views first keeps the row at nine dots instead of adding nine more on
        // every call.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // This is the HTML entity for a bullet character.
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.inactive));
            indicatorLayout.addView(dots[i]);
        }
        dots[position].setTextColor(getResources().getColor(R.color.active));
    }

    /**
     * The listener is built at field initialization with this activity, but it is registered only
     * at the end of onCreate.
     */
    public final IntroPageChangeListener pageChangeListener = new IntroPageChangeListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        backButton = (Button) findViewById(R.id.backbtn);
        nextButton = (Button) findViewById(R.id.nextbtn);
        skipButton = (Button) findViewById(R.id.skipButton);

        backButton.setOnClickListener(new BackButtonListener(this));
        nextButton.setOnClickListener(new NextButtonListener(this));
        skipButton.setOnClickListener(new SkipButtonListener(this));

        viewPager = (ViewPager) findViewById(R.id.slideViewPager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        IntroSlideAdapter slideAdapter = new IntroSlideAdapter();
        // The three arrays are indexed by page in parallel, so they must keep the same order and
        // length, nine each, matching the dot count.
        slideAdapter.images = new int[]{R.mipmap.banner, R.mipmap.pro, R.mipmap.bgblur, R.mipmap.bgerase, R.mipmap.multiple, R.mipmap.scrapbook, R.mipmap.collage, R.mipmap.insta, R.mipmap.wp};
        slideAdapter.headings = new int[]{R.string.heading1, R.string.heading2, R.string.heading3, R.string.heading4, R.string.heading5, R.string.heading6, R.string.heading7, R.string.heading8, R.string.heading9};
        slideAdapter.descriptions = new int[]{R.string.desc1, R.string.desc2, R.string.desc3, R.string.desc4, R.string.desc5, R.string.desc6, R.string.desc7, R.string.desc8, R.string.desc9};
        slideAdapter.activity = IntroActivity.this;
        viewPager.setAdapter(slideAdapter);
        // The dots for the first page are drawn directly, because the ViewPager listener reports
        // page changes, not the initial page.
        updateIndicator(0);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }
}
