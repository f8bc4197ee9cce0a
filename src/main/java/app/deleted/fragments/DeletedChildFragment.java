/*
 * Shows one tab of deleted media files in a two-column grid and tracks which of them are selected
 * for deletion. The view model is created in onViewCreated and given the tab's type from the
 * "section_number" argument. Its file list is observed, and the result reaches populateList, which
 * refills the one shared list and attaches an images adapter. The StatusCallback methods keep the
 * check-all icon, the delete bar and the container activity's static adShowPending and adCounter
 * in step with the selection. The lifecycle methods stop or reset the static players of the voice
 * note and audio adapters when the page is paused or stopped.
 */
package app.deleted.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.recover.adapters.AudioAdapter;
import app.recover.adapters.DocumentsAdapter;
import app.recover.adapters.ImagesAdapter;
import app.recover.adapters.VoiceNoteAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import app.recover.files.DeletedFragmentChildViewModel;
import app.recover.files.MediaFile;
import app.recover.handlers.ActionClickListener;
import app.recover.handlers.ClickDispatcher;
import app.recover.handlers.ToolbarClickListener;
import app.recover.observer.StatusCallback;
import app.recover.observer.StatusSaverPaths;
import app.util.PreferenceStore;
import app.ads.views.FragmentChildBinding;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * onCreateView must run before any method that touches binding; onViewCreated must run before any
 * method that reads childViewModel or deletedItems, or they throw
 * UninitializedPropertyAccessException.
 */
public final class DeletedChildFragment extends Fragment implements StatusCallback {

    public static final Companion companion = new Companion();
    /** The same object as companion, under the name the handlers read. */
    public static final Companion Companion = companion;
    public final String logTag = "DeletedChild";
    /**
     * One list object for the fragment's lifetime: the voice note, audio and images adapters are
     * all built on it, and populateList changes its contents in place rather than replacing it, so
     * every adapter sees each new load.
     */
    public ArrayList<MediaFile> deletedItems;

    /**
     * Filled in onCreateView; the selection callbacks and populateList dereference it without a
     * null check.
     */
    public FragmentChildBinding binding;
    public DeletedFragmentChildViewModel childViewModel;
    public VoiceNoteAdapter voiceNoteAdapter;
    public AudioAdapter audioAdapter;
    public ImagesAdapter deletedImagesVideosAdapter;
    public DocumentsAdapter documentsAdapter;
    public StatusSaverPaths audioHelper;
    public PreferenceStore loadingHelper;
    /**
     * hasSelection is true while at least one item is picked (onAllSelected, onProgress);
     * allSelected only after onAllSelected, and both go false in onCancel.
     */
    public boolean hasSelection;
    public boolean allSelected;
    public boolean isPaused;
    /** The same list as deletedItems, under the name the toolbar handler reads. */
    public ArrayList<MediaFile> arrList;
    /** Set false by the toolbar's clear button; the selection state itself is hasSelection. */
    public boolean isSelectionMode;
    /** Set false after a delete; the selection state itself is hasSelection. */
    public boolean selectionMode;
    /** The same object as audioHelper, under the name the delete handler reads. */
    public StatusSaverPaths statusSaverPaths;

    /** Leaves selection mode: unchecked icon, delete bar hidden, shared counters reset. */
    public final void updateSelectionUi() {
        onCancel();
    }

    /** Redraws the list of the current type. */
    public final void refreshList() {
        notifyActiveAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching (false), because the fragment manager adds the returned root
        // to the container itself.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_deleted_fragment_child, container, false);
        // id always holds the view being looked up, so if a lookup fails, the exception names the
        // first missing view. For example, if only rlDelete is absent, the message carries
        // rlDelete's resource name.
        int id = R.id.checkAll;
        ImageView checkAllImage = ViewBindings.findChildViewById(view, R.id.checkAll);
        if (checkAllImage != null) {
            id = R.id.crossImage;
            ImageView crossImage = ViewBindings.findChildViewById(view, R.id.crossImage);
            if (crossImage != null) {
                id = R.id.deleteImage;
                ImageView deleteImage = ViewBindings.findChildViewById(view, R.id.deleteImage);
                if (deleteImage != null) {
                    id = R.id.llNothing;
                    LinearLayout noItemsLayout = ViewBindings.findChildViewById(view, R.id.llNothing);
                    if (noItemsLayout != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.rlDelete;
                            RelativeLayout deleteLayout = ViewBindings.findChildViewById(view, R.id.rlDelete);
                            if (deleteLayout != null) {
                                // The layout's root must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                RelativeLayout rootLayout = (RelativeLayout) view;
                                binding = new FragmentChildBinding(rootLayout, checkAllImage, crossImage, deleteImage, noItemsLayout, recyclerView, deleteLayout);
                                Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the six lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        // Four separate try blocks, so a failure in one step still lets the later steps run.
        super.onPause();
        // Leaving the page stops a playing voice note through the adapter that plays it (the
        // audio player is stopped below).
        try {
            MediaPlayer voicePlayer = VoiceNoteAdapter.mediaPlayer;
            if (voicePlayer != null && voicePlayer.isPlaying() && voiceNoteAdapter != null) {
                voiceNoteAdapter.releasePlayer();
            }
        } catch (RuntimeException e0) {
            e0.printStackTrace();
        }
        try {
            // If onViewCreated never ran, this throws UninitializedPropertyAccessException, a
            // RuntimeException, and the catch below logs it and skips the voice note reset.
            ArrayList<MediaFile> arrList1 = deletedItems;
            if (arrList1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("arrList");
                throw null;
            }
            // only while a player exists: reset the current holder and position
            if (VoiceNoteAdapter.mediaPlayer != null) {
                VoiceNoteAdapter.ViewHolder holder = voiceNoteAdapter.currentHolder;
                if (holder != null) {
                    voiceNoteAdapter.resetViewHolder(holder);
                }
                voiceNoteAdapter.currentPosition = 0;
                voiceNoteAdapter.resetViewHolder(voiceNoteAdapter.currentHolder);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            ArrayList<MediaFile> arrList2 = deletedItems;
            if (arrList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("arrList");
                throw null;
            }
            // Same reset for the audio adapter; a null audioAdapter while its static player exists
            // throws NullPointerException, which is caught.
            if (AudioAdapter.mediaPlayer != null) {
                AudioAdapter.AudioViewHolder holder2 = audioAdapter.currentHolder;
                if (holder2 != null) {
                    audioAdapter.resetViewHolder(holder2);
                }
                audioAdapter.currentPosition = 0;
                audioAdapter.resetViewHolder(audioAdapter.currentHolder);
            }
        } catch (RuntimeException e2) {
            e2.printStackTrace();
        }
        try {
            // Stops the audio player only when it is playing, since stop() on an idle player is
            // not wanted here.
            MediaPlayer mediaPlayer = AudioAdapter.mediaPlayer;
            if (mediaPlayer != null) {
                Intrinsics.checkNotNull(mediaPlayer);
                if (mediaPlayer.isPlaying()) {
                    MediaPlayer mediaPlayer2 = AudioAdapter.mediaPlayer;
                    Intrinsics.checkNotNull(mediaPlayer2);
                    mediaPlayer2.stop();
                }
            }
        } catch (RuntimeException e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        Log.e(logTag, "onResume: ");
        // A static flag set outside this class; it is cleared before the reload so a second resume
        // does not load again.
        if (RefreshNotifier.pendingRefresh) {
            DeletedFragmentChildViewModel viewModel = childViewModel;
            if (viewModel != null) {
                RefreshNotifier.pendingRefresh = false;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
                    throw null;
                }
                FragmentActivity activity = requireActivity();
                DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
                // The file set depends on the container activity's static whatsappType, read at
                // call time.
                viewModel.loadFiles(activity, DeletedContainerActivity.whatsappType);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Throws before any reset if onViewCreated never ran.
        DeletedFragmentChildViewModel viewModel = childViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
            throw null;
        }
        Integer filterType = viewModel.getFilterType();
        // Resets the audio player unless this tab is the audio type (5); a null player fails
        // checkNotNull and the NullPointerException is caught.
        if (filterType == null || filterType.intValue() != 5) {
            try {
                MediaPlayer mediaPlayer = AudioAdapter.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.reset();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        DeletedFragmentChildViewModel viewModel2 = childViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
            throw null;
        }
        Integer filterType2 = viewModel2.getFilterType();
        // Likewise resets the voice note player unless this tab is type 3; the wider
        // RuntimeException catch also covers an illegal-state failure from reset().
        if (filterType2 == null || filterType2.intValue() != 3) {
            try {
                MediaPlayer mediaPlayer2 = VoiceNoteAdapter.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer2);
                mediaPlayer2.reset();
            } catch (RuntimeException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Skips all setup when the fragment is detached; the other methods then throw on the
        // uninitialized fields.
        if (isAdded() && getActivity() != null) {
            FragmentActivity activity = requireActivity();
            loadingHelper = new PreferenceStore(activity);
            Context context2 = getContext();
            // audioHelper and its alias statusSaverPaths stay null when there is no context.
            audioHelper = context2 != null ? new StatusSaverPaths(context2) : null;
            deletedItems = new ArrayList<>();
            arrList = deletedItems;
            statusSaverPaths = audioHelper;
            ArrayList<MediaFile> arrList1 = deletedItems;
            // The voice note and audio adapters exist from here on, while the images adapter
            // exists only after populateList receives a non-empty list.
            voiceNoteAdapter = new VoiceNoteAdapter(arrList1, this);
            ArrayList<MediaFile> arrList2 = deletedItems;
            if (arrList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("arrList");
                throw null;
            }
            audioAdapter = new AudioAdapter(arrList2, this);
            ViewModelProvider parent = new ViewModelProvider(this);
            final DeletedFragmentChildViewModel viewModel = parent.get(DeletedFragmentChildViewModel.class);
            BaseBundle bundle = getArguments();
            // With no arguments the type is 1; with arguments lacking the key, getInt returns 0, a
            // type that notifyActiveAdapter and notifyItemsRange both ignore.
            int postion = bundle != null ? bundle.getInt("section_number") : 1;
            // The type must be stored before loadFiles so the view model and every later
            // getFilterType call see it.
            viewModel.filterType.setValue(Integer.valueOf(postion));
            childViewModel = viewModel;
            FragmentActivity activity2 = requireActivity();
            DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            viewModel.loadFiles(activity2, DeletedContainerActivity.whatsappType);

            DeletedFragmentChildViewModel viewModel2 = childViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
                throw null;
            }
            // Observes with the view's lifecycle owner, so updates stop when the view is destroyed
            // and no callback touches a dead binding.
            viewModel2.getFiles().observe(getViewLifecycleOwner(), new FunctionObserver(new DeletedChildListObserver(this)));

            // Each handler gets this fragment and a number, and works through the public fields
            // above.
            binding.crossImage.setOnClickListener(new ToolbarClickListener(this, 3));
            binding.checkAll.setOnClickListener(new ClickDispatcher(this, 4));
            binding.deleteImage.setOnClickListener(new ActionClickListener(this, 4));
        }
    }

    /**
     * Called when every item is selected: checked icon, delete bar shown, and the activity's
     * counter set to the full list size.
     */
    @Override
    public void onAllSelected() {
        hasSelection = true;
        allSelected = true;
        binding.checkAll.setImageResource(R.drawable.ic_baseline_check_box_24);
        binding.rlDelete.setVisibility(View.VISIBLE);
        DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
        DeletedContainerActivity.adShowPending = true;
        ArrayList<MediaFile> arrList1 = deletedItems;
        if (arrList1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrList");
            throw null;
        }
        // For example, with 7 loaded files adCounter becomes 7.
        DeletedContainerActivity.adCounter = arrList1.size();
        Log.e(logTag, "isArrayFilled: ");
    }

    /**
     * Hides the delete bar and clears the counters but, unlike onCancel, leaves allSelected and
     * the check-all icon as they were.
     */
    @Override
    public void onComplete() {
        binding.rlDelete.setVisibility(View.GONE);
        hasSelection = false;
        DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
        DeletedContainerActivity.adShowPending = false;
        DeletedContainerActivity.adCounter = 0;
        Log.e(logTag, "hideShowLayouts: ");
    }

    @Override
    public void onCancel() {
        // Blank icon, both selection flags false, bar hidden and counters zeroed, so the UI
        // matches a state with nothing picked.
        binding.checkAll.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
        hasSelection = false;
        allSelected = false;
        binding.rlDelete.setVisibility(View.GONE);
        DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
        DeletedContainerActivity.adShowPending = false;
        DeletedContainerActivity.adCounter = 0;
        Log.e(logTag, "isArrayEmpty: ");
    }

    @Override
    public void onProgress(int count) {
        DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
        DeletedContainerActivity.adShowPending = true;
        DeletedContainerActivity.adCounter = count;
        hasSelection = true;
        allSelected = false;
        binding.checkAll.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
        binding.rlDelete.setVisibility(View.VISIBLE);
        Log.e(logTag, "isArrayOther: ");
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void notifyActiveAdapter() {
        String str = logTag;
        DeletedFragmentChildViewModel viewModel = childViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
            throw null;
        }
        Log.e(str, "notifyAdapter: " + viewModel.getFilterType());
        RecyclerView.Adapter adapter;
        Integer val = viewModel.getFilterType();
        if (val == null) {
            return;
        }
        // An empty tab has no adapter of its type yet (populateList builds one only for a
        // non-empty list), so there is nothing to redraw.
        if (((val.intValue() == 1 || val.intValue() == 2) && deletedImagesVideosAdapter == null)
                || (val.intValue() == 4 && documentsAdapter == null)) {
            return;
        }
        // Types 1 and 2 share the images adapter, 3 uses voice notes, 4 documents and 5 audio; any
        // other value returns without a redraw.
        if (val.intValue() == 1 || val.intValue() == 2) {
            adapter = deletedImagesVideosAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deletedImagesVideosAdapter");
                throw null;
            }
        } else if (val.intValue() == 3) {
            adapter = voiceNoteAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("voiceNoteAdapter");
                throw null;
            }
        } else if (val.intValue() == 4) {
            adapter = documentsAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("documentsAdapter");
                throw null;
            }
        } else if (val.intValue() == 5) {
            adapter = audioAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("audioAdapter");
                throw null;
            }
        } else {
            return;
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Updates the rows after one item at index is removed; lenth is the number of rows from index
     * whose positions changed. Types 1 and 2 throw if populateList has not built the images
     * adapter, and type 4 throws while documentsAdapter is unset.
     */
    public final void notifyItemsRange(int index, int lenth) {
        DeletedFragmentChildViewModel viewModel = childViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
            throw null;
        }
        Integer val = viewModel.getFilterType();
        if (val != null && val.intValue() == 1) {
            ImagesAdapter imagesAdapter = deletedImagesVideosAdapter;
            if (imagesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deletedImagesVideosAdapter");
                throw null;
            }
            // Removal first, then a range change from the same index, so the rows that moved up
            // rebind with new positions. For example, with 5 rows and index 1 removed, lenth 3
            // refreshes positions 1 to 3.
            imagesAdapter.notifyItemRemoved((index));
            ImagesAdapter imagesAdapter2 = deletedImagesVideosAdapter;
            if (imagesAdapter2 != null) {
                imagesAdapter2.notifyItemRangeChanged((index), lenth);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("deletedImagesVideosAdapter");
                throw null;
            }
        }
        DeletedFragmentChildViewModel viewModel2 = childViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
            throw null;
        }
        Integer val2 = viewModel2.getFilterType();
        if (val2 != null && val2.intValue() == 2) {
            ImagesAdapter imagesAdapter3 = deletedImagesVideosAdapter;
            if (imagesAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deletedImagesVideosAdapter");
                throw null;
            }
            imagesAdapter3.notifyItemRemoved((index));

            ImagesAdapter imagesAdapter4 = deletedImagesVideosAdapter;
            if (imagesAdapter4 != null) {
                imagesAdapter4.notifyItemRangeChanged((index), lenth);

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("deletedImagesVideosAdapter");
                throw null;
            }
        } else {
            DeletedFragmentChildViewModel viewModel3 = childViewModel;
            if (viewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
                throw null;
            }
            Integer val3 = viewModel3.getFilterType();
            if (val3 != null && val3.intValue() == 3) {
                RecyclerView.Adapter imagesAdapter5 = voiceNoteAdapter;
                if (imagesAdapter5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("voiceNoteAdapter");
                    throw null;
                }
                imagesAdapter5.notifyItemRemoved((index));

                RecyclerView.Adapter imagesAdapter6 = voiceNoteAdapter;
                if (imagesAdapter6 != null) {
                    imagesAdapter6.notifyItemRangeChanged((index), lenth);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("voiceNoteAdapter");
                    throw null;
                }
            } else {
                DeletedFragmentChildViewModel viewModel4 = childViewModel;
                if (viewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
                    throw null;
                }
                Integer val4 = viewModel4.getFilterType();
                if (val4 != null && val4.intValue() == 4) {
                    RecyclerView.Adapter imagesAdapter7 = documentsAdapter;
                    if (imagesAdapter7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("documentsAdapter");
                        throw null;
                    }
                    imagesAdapter7.notifyItemRemoved((index));

                    RecyclerView.Adapter imagesAdapter8 = documentsAdapter;
                    if (imagesAdapter8 != null) {
                        imagesAdapter8.notifyItemRangeChanged((index), lenth);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("documentsAdapter");
                        throw null;
                    }
                } else {
                    DeletedFragmentChildViewModel viewModel5 = childViewModel;
                    if (viewModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("childViewModel");
                        throw null;
                    }
                    Integer val5 = viewModel5.getFilterType();
                    // Types outside 1 to 5 fall through here and change nothing.
                    if (val5 != null && val5.intValue() == 5) {
                        RecyclerView.Adapter imagesAdapter9 = audioAdapter;
                        if (imagesAdapter9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioAdapter");
                            throw null;
                        }
                        imagesAdapter9.notifyItemRemoved((index));

                        RecyclerView.Adapter imagesAdapter10 = audioAdapter;
                        if (imagesAdapter10 != null) {
                            imagesAdapter10.notifyItemRangeChanged((index), lenth);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("audioAdapter");
                            throw null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to the static form with this fragment.
     */
    public final void populateList(ArrayList<MediaFile> arrayList) {
        populateList(this, arrayList);
    }

    /**
     * Copies arrayList into the fragment's list, sets up the grid and shows either the empty
     * layout or a fresh images adapter. It throws if onViewCreated has not created the list or if
     * the binding is null.
     */
    public static final void populateList(DeletedChildFragment inst, ArrayList<MediaFile> arrayList) {
        ArrayList<MediaFile> arrList = inst.deletedItems;
        if (arrList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrList");
            throw null;
        }
        // Clears and refills instead of replacing the list, so the adapters built in onViewCreated
        // keep seeing the current data.
        arrList.clear();
        ArrayList<MediaFile> arrList2 = inst.deletedItems;
        if (arrList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrList");
            throw null;
        }
        arrList2.addAll(arrayList);
        FragmentChildBinding fragmentChildBinding = inst.binding;
        Intrinsics.checkNotNull(fragmentChildBinding);
        // Two spans and orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so rows
        // scroll down in two columns.
        fragmentChildBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        ArrayList<MediaFile> arrList3 = inst.deletedItems;
        if (arrList3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrList");
            throw null;
        }
        // An empty list shows the empty layout and keeps whatever adapter the RecyclerView already
        // holds.
        if (arrList3.size() == 0) {
            FragmentChildBinding fragmentChildBinding2 = inst.binding;
            Intrinsics.checkNotNull(fragmentChildBinding2);
            fragmentChildBinding2.llNothing.setVisibility(View.VISIBLE);
            return;
        }
        FragmentChildBinding fragmentChildBinding3 = inst.binding;
        Intrinsics.checkNotNull(fragmentChildBinding3);
        fragmentChildBinding3.llNothing.setVisibility(View.GONE);
        ArrayList<MediaFile> arrList4 = inst.deletedItems;
        if (arrList4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrList");
            throw null;
        }
        // A new images adapter is built on each non-empty load, whatever the type, and replaces
        // any adapter set before.
        inst.deletedImagesVideosAdapter = new ImagesAdapter(arrList4, inst);
        FragmentChildBinding fragmentChildBinding4 = inst.binding;
        Intrinsics.checkNotNull(fragmentChildBinding4);
        RecyclerView recyclerView = fragmentChildBinding4.recyclerView;
        ImagesAdapter imagesAdapter = inst.deletedImagesVideosAdapter;
        if (imagesAdapter != null) {
            recyclerView.setAdapter(imagesAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deletedImagesVideosAdapter");
            throw null;
        }
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer so a function object can receive the list
     * updates.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        @Override
        public final boolean equals(final Object obj) {
            // Two such observers are equal when they wrap the same function, and hashCode follows
            // the function to match.
            if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(function, (((FunctionAdapter) obj)).getFunctionDelegate());
            }
            else return false;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return function;
        }

        @Override
        public final int hashCode() {
            return function.hashCode();
        }

        @Override
        public void onChanged(Object t) {
            // Passes each new LiveData value straight to the wrapped function.
            function.invoke(t);
        }

        public FunctionObserver(final Function1 function) {
            this.function = function;
        }

        public final Function1 function;
    }

    public static final class Companion {
    }
}
