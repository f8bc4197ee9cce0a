/*
 * Supplies two pages: a MessagesFragment at index 0 and a ParentFragment at index 1.
 */
package app.recover.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.deleted.fragments.MessagesFragment;
import app.deleted.fragments.ParentFragment;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
    public final int pageCount = 2;

    @Override
    public final int getCount() {
        return this.pageCount;
    }

    public TabsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int i) {
        if (i == 0) {
            return new MessagesFragment();
        }
        // Any other index also gets a MessagesFragment, though getCount limits the pager to
        // indexes 0 and 1.
        if (i != 1) {
            return new MessagesFragment();
        }
        return new ParentFragment();
    }
}
