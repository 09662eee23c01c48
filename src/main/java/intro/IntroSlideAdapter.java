/*
 * Inflates one page per position from a_intro_page and adds it to the pager's container itself.
 * The returned View is the key that isViewFromObject compares and destroyItem removes.
 */
package intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import photo.editor.oldify.Intro.IntroActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Pages of the intro: page i shows images[i], headings[i] and descriptions[i].
 */
public final class IntroSlideAdapter extends PagerAdapter {
    public IntroActivity activity;
    public int[] images;
    public int[] headings;
    public int[] descriptions;

    @Override
    public final int getCount() {
        // The count comes from headings alone, so images and descriptions must be at least as
        // long, or instantiateItem throws ArrayIndexOutOfBoundsException.
        return this.headings.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the container's layout params apply, then added by
        // hand below.
        View page = LayoutInflater.from(this.activity).inflate(R.layout.a_intro_page, container, false);
        ((ImageView) page.findViewById(R.id.a_intro_image)).setImageResource(this.images[position]);
        ((TextView) page.findViewById(R.id.a_intro_heading)).setText(this.headings[position]);
        ((TextView) page.findViewById(R.id.a_intro_desc)).setText(this.descriptions[position]);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
