/*
 * Supplies five pages, each a new DeletedChildFragment told its one-based section number, and
 * looks up each page's title from SectionTitles through the stored context's resources.
 */
package app.recover.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.deleted.fragments.DeletedChildFragment;

public final class SectionsPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public SectionsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        Resources resources = this.context.getResources();
        Integer[] titles = SectionTitles.titles;
        // The index runs from 0 to 4; for example, page 3 shows the documents title.
        return resources.getString(SectionTitles.titles[i].intValue());
    }

    @Override
    public final int getCount() {
        // Equals the length of SectionTitles.titles, so getPageTitle stays within the array.
        return 5;
    }

    @Override
    public final Fragment getItem(int i) {
        Fragment fragment = new DeletedChildFragment();
        Bundle bundle = new Bundle();
        // The number is one-based: page 0 becomes section 1 and page 4 becomes section 5.
        bundle.putInt("section_number", i + 1);
        fragment.setArguments(bundle);
        return fragment;
    }
}
