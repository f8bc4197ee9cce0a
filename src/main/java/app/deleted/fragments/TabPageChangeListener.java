/*
 * Keeps a tab strip in step with a ViewPager: when a page is selected, it hides the soft keyboard
 * state through the window's input mode and clicks the matching tab view of the host fragment, so
 * swiping gives the same result as tapping that tab.
 */
package app.deleted.fragments;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import views.DeletedLayoutBinding;

public final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final ParentFragment host;

    @Override
    public final void onPageSelected(int position) {
        Log.e(host.tag, "onPageSelected:   " + position);
        DeletedChildFragment.Companion companion = DeletedChildFragment.companion;
        FragmentActivity requireActivity = host.requireActivity();
        View view;
        requireActivity.getWindow().setSoftInputMode(3);
        // Page 0 maps to images, 1 to videos, 2 to voice, 3 to documents and 4 to audio; any other
        // page returns without clicking.
        if (position == 0) {
            view = ((DeletedLayoutBinding) host.binding.yearTodayStyle).imagesLayout;
        } else if (position == 1) {
            view = ((DeletedLayoutBinding) host.binding.yearTodayStyle).videosLayout;
        } else if (position == 2) {
            view = ((DeletedLayoutBinding) host.binding.yearTodayStyle).voiceLayout;
        } else if (position != 3) {
            if (position != 4) {
                return;
            }
            view = ((DeletedLayoutBinding) host.binding.yearTodayStyle).audioLayout;
        } else {
            view = ((DeletedLayoutBinding) host.binding.yearTodayStyle).documentsLayout;
        }
        // performClick runs the tab's own click listener, so the selection logic lives in one
        // place.
        view.performClick();
    }

    public TabPageChangeListener(ParentFragment parentFragment) {
        this.host = parentFragment;
    }
}
