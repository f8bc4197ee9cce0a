/*
 * Shows saved media items in a recycler list and tracks which of them are selected. onCreateView
 * builds the binding, which every later method uses. onViewCreated then creates the preferences
 * and SavedStatusesViewModel, starts a load for the stored WhatsApp type, and observes the
 * resulting list through LiveDataObserver and ImagesLoadCallback. It also wires the swipe-refresh
 * and click listeners. The StatusCallback methods keep allSelected, the checkbox icon and
 * creativeUrl's visibility in step with the static StatusSaverActivity.adLoading and clickCount
 * fields. Reloads also run when the fragment becomes visible and on resume while the static
 * pendingRefresh flag is set.
 */
package app.deleted.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import databinding.FragmentGalleryBinding;
import app.recover.adapters.ImagesAdapter2;
import app.recover.files.MediaFile;
import app.recover.files.SavedStatusesViewModel;
import app.recover.handlers.CrossClickListener;
import app.recover.handlers.CrossTwoClickListener;
import app.recover.handlers.ClickDispatcher3;
import app.recover.listeners.RefreshListener;
import app.recover.observer.StatusCallback;
import app.recover.observer.StatusSaverPaths;
import app.util.PreferenceStore;

import com.app.recover.activities.StatusSaverActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import androidx.viewbinding.ViewBindings;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * A simple [Fragment] subclass.
 */
public final class GalleryFragment extends Fragment implements StatusCallback {

    /**
     * Assigned only in onCreateView, so any callback that runs before it would hit a null binding.
     */
    public FragmentGalleryBinding binding;
    public boolean loaded;
    /**
     * Created in onViewCreated before the observer is attached, because ImagesLoadCallback clears
     * and refills this same list on every emission.
     */
    public ArrayList<MediaFile> images;
    public ImagesAdapter2 imagesAdapter;

    public SavedStatusesViewModel viewModel;
    public PreferenceStore settings;
    public final String logTag = "Gallery";
    /**
     * Set true by onProgress and onAllSelected, and false by onComplete and onCancel.
     */
    public boolean allSelected;
    public static final Companion Companion = new Companion();
    /** The name DeleteImageClickListener and ClickDispatcher3 read the companion by. */
    public static final Companion companion = Companion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws at once if the framework passes a null inflater.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Binds the layout's views; id holds the first one that is missing.
        int id;
        missingId: {
            id = R.id.checkAll;
            ImageView checkAll = ViewBindings.findChildViewById(view, id);
            if (checkAll == null) {
                break missingId;
            }
            id = R.id.crossBtn;
            ImageView crossBtn = ViewBindings.findChildViewById(view, id);
            if (crossBtn == null) {
                break missingId;
            }
            id = R.id.deleteImage;
            ImageView deleteImage = ViewBindings.findChildViewById(view, id);
            if (deleteImage == null) {
                break missingId;
            }
            id = R.id.imagesRecycler;
            RecyclerView imagesRecycler = ViewBindings.findChildViewById(view, id);
            if (imagesRecycler == null) {
                break missingId;
            }
            id = R.id.ll_ads;
            LinearLayout llAds = ViewBindings.findChildViewById(view, id);
            if (llAds == null) {
                break missingId;
            }
            id = R.id.noMediaContainer;
            LinearLayout noMediaContainer = ViewBindings.findChildViewById(view, id);
            if (noMediaContainer == null) {
                break missingId;
            }
            id = R.id.rlDelete;
            RelativeLayout rlDelete = ViewBindings.findChildViewById(view, id);
            if (rlDelete == null) {
                break missingId;
            }
            // The root must be a SwipeRefreshLayout or this cast fails, and it is passed to the
            // binding twice.
            SwipeRefreshLayout root = (SwipeRefreshLayout) view;
            binding = new FragmentGalleryBinding(root, checkAll, crossBtn, deleteImage, imagesRecycler, llAds,
                    noMediaContainer, rlDelete, root);
            return root;
        }
        // Only reached through a break, so the message names the first required view that was not
        // found, for example the deleteImage id if the first three lookups succeed and it does
        // not.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCancel() {
        // Cancelling restores the empty checkbox icon and clears the shared selection count so
        // other screens see no pending selection.
        binding.vendorName.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
        allSelected = false;
        binding.creativeUrl.setVisibility(View.GONE);

        StatusSaverActivity.adLoading = false;
        StatusSaverActivity.clickCount = 0;

        Log.e(logTag, "isArrayEmpty: ");
    }

    @Override
    public void onComplete() {
        // Unlike onCancel, this leaves the checkbox icon as it is.
        binding.creativeUrl.setVisibility(View.GONE);

        allSelected = false;

        StatusSaverActivity.adLoading = false;
        StatusSaverActivity.clickCount = 0;

        Log.e(logTag, "hideShowLayouts: ");
    }

    @Override
    public void onProgress(int at) {
        // A partial selection publishes its count. For example, 3 picked items set clickCount to
        // 3, while the icon stays unchecked because not everything is selected.
        StatusSaverActivity.adLoading = true;
        StatusSaverActivity.clickCount = at;
        allSelected = true;
        binding.vendorName.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
        binding.creativeUrl.setVisibility(View.VISIBLE);

        Log.e(logTag, "isArrayOther: ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // viewModel is null until onViewCreated runs. settings is assigned before viewModel
            // there, so a non-null viewModel means settings can be read.
            if (viewModel != null)
                viewModel.load(requireActivity(), settings.getWhatsAppType());

        }
        Log.e(logTag, "setUserVisibleHint: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(logTag, "onPause: ");
    }

    @Override
    public void onAllSelected() {
        allSelected = true;
        binding.vendorName.setImageResource(R.drawable.ic_baseline_check_box_24);
        binding.creativeUrl.setVisibility(View.VISIBLE);

        StatusSaverActivity.adLoading = true;
        // images must already exist. With 12 loaded items this sets clickCount to 12.
        StatusSaverActivity.clickCount = images.size();
        Log.e(logTag, "isArrayFilled: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(logTag, "onDestroy: ");
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Any RuntimeException during setup is printed and swallowed, which leaves the screen
        // without its data and listeners.
        try {

            if (isAdded() && getView() != null) {

                settings = new PreferenceStore(requireContext());

                Context context = getContext();
                if (context != null) {
                    new StatusSaverPaths(context);
                }

                // Scoped to this fragment, so the same view model instance survives configuration
                // changes while the fragment does.
                viewModel = new ViewModelProvider(GalleryFragment.this).get(SavedStatusesViewModel.class);
                // Starts each new view with no selection in the shared activity state.
                StatusSaverActivity.adLoading = false;
                StatusSaverActivity.clickCount = 0;

                SavedStatusesViewModel savedStatusesViewModel = GalleryFragment.this.viewModel;
                FragmentActivity activity = GalleryFragment.this.requireActivity();
                PreferenceStore store = GalleryFragment.this.settings;
                Intrinsics.checkNotNull(store);
                String type = store.getWhatsAppType();
                savedStatusesViewModel.load(activity, type);

                // Drops recycled row views left from a previous view before new data arrives.
                GalleryFragment.this.binding.webView.getRecycledViewPool().clear();
                GalleryFragment.this.images = new ArrayList<>();
                SavedStatusesViewModel savedStatusesViewModel2 = GalleryFragment.this.viewModel;
                if (savedStatusesViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("savedStatusesViewModel");
                    throw null;
                } else {

                    // The value held by statuses is itself a MutableLiveData, and that inner
                    // object is the one observed.
                    MutableLiveData liveData = (MutableLiveData) savedStatusesViewModel2.statuses.getValue();

                    // Tied to the view lifecycle, so observation stops when this view is destroyed
                    // and restarts with the next onViewCreated.
                    liveData.observe(GalleryFragment.this.getViewLifecycleOwner(), new LiveDataObserver(new ImagesLoadCallback(GalleryFragment.this)));
                }
                GalleryFragment.this.binding.swipeRefresh.setOnRefreshListener(new RefreshListener(GalleryFragment.this));

                binding.crossBtn.setOnClickListener(new CrossClickListener(this, 1));
                binding.vendorName.setOnClickListener(new ClickDispatcher3(this, 3));
                binding.deleteImage.setOnClickListener(new CrossTwoClickListener(this, 3));

            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag, "onResume: ");
        StatusSaverActivity.adShown = false;
        // pendingRefresh is static and shared by every instance. It is cleared before loading, so
        // each set triggers a single reload.
        if (pendingRefresh && viewModel != null) {
            pendingRefresh = false;
            viewModel.load(requireActivity(), settings.getWhatsAppType());
        }
    }

    public static final class Companion {
    }



    /** Adapts a function to a LiveData observer. */
    public static final class LiveDataObserver implements Observer, FunctionAdapter {
        /**
         * The wrapped callback, which equals and hashCode both use.
         */
        public final Function1 function;

        public LiveDataObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object object) {
            // Passes each emitted value straight to the function. For this fragment that is the
            // list handled by ImagesLoadCallback.
            this.function.invoke(object);
        }

        @Override
        public final boolean equals(Object other) {
            // Two wrappers around the same function compare equal, and hashCode below agrees with
            // this.
            return other instanceof Observer && other instanceof FunctionAdapter
                    ? Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate())
                    : false;
        }

        @Override
        public final int hashCode() {
            return function.hashCode();
        }
    }

    /**
     * Set elsewhere to request a reload on the next onResume.
     */
    public static boolean pendingRefresh;
}
