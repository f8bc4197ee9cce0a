/*
 * Lists the saved-statuses folder again on pull, using the app type stored in the fragment's
 * settings.
 */
package app.recover.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.deleted.fragments.GalleryFragment;

/**
 * Pull to refresh on the saved-statuses page: the saved folder of the stored app type is listed
 * again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GalleryFragment fragment;

    public RefreshListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Both the view model and the settings must exist to start a load. Otherwise nothing would
        // publish a list to stop the spinner, so it is stopped here instead.
        if (fragment.viewModel != null && fragment.settings != null) {
            // requireActivity supplies the context and throws if the fragment is no longer
            // attached.
            fragment.viewModel.load(fragment.requireActivity(), fragment.settings.getWhatsAppType());
        } else {
            fragment.binding.swipeRefresh.setRefreshing(false);
        }
    }
}
