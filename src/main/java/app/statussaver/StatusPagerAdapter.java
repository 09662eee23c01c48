/*
 * Supplies two pages to a FragmentStatePagerAdapter, titled Images and Videos: position 1 builds a
 * new VideosFragment and every other position builds an ImagesFragment. Each getItem call creates
 * a fresh fragment, and the base adapter saves and restores page state.
 */
package app.statussaver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fragments.ImagesFragment;
import fragments.VideosFragment;

public final class StatusPagerAdapter extends FragmentStatePagerAdapter {

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        if(i==0)
            return "Images";
        if(i==1)
            return "Videos";
        return "Saved";
    }

    @Override
    public final Fragment getItem(int i) {
        if(i==1)
            return new VideosFragment();

        return new ImagesFragment();
    }
    public StatusPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
