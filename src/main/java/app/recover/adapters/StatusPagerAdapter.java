/*
 * Builds a new fragment whenever the FragmentPagerAdapter asks for a page: index 0 gives
 * StatusFragment and any other index gives GalleryFragment. Since getCount is fixed at 2, only
 * indices 0 and 1 ever occur.
 */
package app.recover.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.deleted.fragments.GalleryFragment;
import app.deleted.fragments.StatusFragment;

/**
 * The two pages of StatusSaverActivity: the statuses (0) and the saved statuses (1). Pages get
 * setUserVisibleHint, which GalleryFragment reloads on.
 */
public final class StatusPagerAdapter extends FragmentPagerAdapter {

    @SuppressWarnings("deprecation")
    public StatusPagerAdapter(FragmentManager fragmentManager) {
        // The deprecated behaviour flag makes the pager deliver visibility hints to its pages
        // instead of limiting their lifecycle to resume.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new StatusFragment() : new GalleryFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
