/*
 * Lists the status files of the chosen app in a one-column grid and reports selection state back
 * to the activity through its static fields. The view model publishes a list, and the observer
 * copies it into the fragment's own list, rebuilds the adapter, toggles the empty view and stops
 * the refresh spinner. Swiping or calling loadStatuses asks the view model to list the folder
 * again. The StatusCallback methods write StatusSaverActivity.clickCount and
 * StatusSaverActivity.adLoading.
 */
package app.deleted.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.recover.activities.SaveMediaActivity;
import com.app.recover.activities.StatusSaverActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.util.ArrayList;

import app.recover.adapters.ImagesAdapter2;
import app.recover.files.MediaFile;
import app.recover.files.StatusViewModel;
import app.recover.observer.StatusCallback;
import app.recover.observer.StatusSaverPaths;

/**
 * The statuses page of StatusSaverActivity: the files in the .Statuses folder of the app chosen on
 * Main (StatusSaverPaths.enabled: the main app, else the business app), listed by StatusViewModel
 * into ImagesAdapter2. A tap opens SaveMediaActivity; pull to refresh lists the folder again.
 */
public final class StatusFragment extends Fragment implements StatusCallback {

    public StatusViewModel viewModel;
    /**
     * Owned by the fragment and handed to every new adapter; the observer clears and refills it
     * rather than replacing it, so onAllSelected always reads the list the adapter shows.
     */
    public final ArrayList<MediaFile> statuses = new ArrayList<>();
    public ImagesAdapter2 statusesAdapter;
    public RecyclerView statusRecycler;
    public View noStatusContainer;
    public SwipeRefreshLayout swipeStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeStatus = view.findViewById(R.id.swipeStatus);
        statusRecycler = view.findViewById(R.id.statusRecycler);
        noStatusContainer = view.findViewById(R.id.noStatusContainer);
        // A span count of one turns the staggered grid into a single vertical column.
        statusRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
        // Scoped to the fragment, so while the fragment lives the same view model and its LiveData
        // survive the view being recreated.
        viewModel = new ViewModelProvider(this).get(StatusViewModel.class);
        // Bound to the view's lifecycle owner, so updates stop when the view is destroyed and
        // never reach released views.
        viewModel.statuses.observe(getViewLifecycleOwner(), list -> {
            statuses.clear();
            statuses.addAll(list);
            // A new adapter is built and set on each publish instead of notifying the old one, and
            // this fragment is passed to it.
            statusesAdapter = new ImagesAdapter2(statuses, this, SaveMediaActivity.class);
            statusRecycler.setAdapter(statusesAdapter);
            // The empty view shows only when the published list has no entries; e.g. 0 files shows
            // it and 5 files hides it.
            noStatusContainer.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
            // Stops the pull-to-refresh spinner after any publish, including the first load that
            // no swipe started.
            swipeStatus.setRefreshing(false);
        });
        swipeStatus.setOnRefreshListener(this::loadStatuses);
        // The first listing starts only after the observer is attached, so its result reaches the
        // adapter.
        loadStatuses();
    }

    /** Lists the chosen app's status folder again (also after the folder grant). */
    public void loadStatuses() {
        // Does nothing before onViewCreated has created the view model, or once the fragment is
        // detached, because requireContext would throw then.
        if (viewModel != null && isAdded()) {
            viewModel.load(requireContext(), StatusSaverPaths.enabled);
        }
    }

    /** No status selected: taps open statuses again. */
    @Override
    public void onCancel() {
        // Clears both static fields that the selection flow sets.
        StatusSaverActivity.adLoading = false;
        StatusSaverActivity.clickCount = 0;
    }

    @Override
    public void onComplete() {
        // Completion resets the same state as cancelling.
        onCancel();
    }

    @Override
    public void onProgress(int progress) {
        // The progress value is stored as the click count unchanged.
        StatusSaverActivity.clickCount = progress;
    }

    @Override
    public void onAllSelected() {
        // Selecting all reports the size of the shown list; e.g. 12 statuses set clickCount to 12.
        StatusSaverActivity.clickCount = statuses.size();
    }
}
