/*
 * Shows chats in a list and keeps it in step with a search query. A query comes from the
 * activity-scoped StatusViewModel through SearchQueryHandler, or from a swipe refresh that repeats
 * the last one. searchChats then observes the matching rows from the database, refills chatList
 * and swaps in a new adapter. Typing in the search box filters the current adapter through
 * SearchTextWatcher. The StatusCallback methods show or hide the delete bar and set the activity's
 * static ad flag and counter.
 */
package app.deleted.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.database.AppDatabase;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.android.ads.nativetemplates.TemplateView;

import app.recover.adapters.ChatsAdapter;
import bindings.MessagesBinding;
import app.recover.observer.StatusCallback;
import data.ChatDao;
import chat.Chat;
import data.ChatRepository;
import app.recover.handlers.ActionClickListener;
import app.recover.handlers.ClickDispatcher;
import app.recover.handlers.ToolbarClickListener;
import app.util.IapDialogUtils;
import app.util.PreferenceStore;
import app.recover.files.StatusViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessagesFragment extends Fragment implements StatusCallback {
    public static final int DEFAULT_INDEX = 0;
    public final String TAG = "MessagesFragment";
    /**
     * This is the query that swipe refresh reruns; it starts at this default and is replaced by
     * each value the status message delivers.
     */
    public String searchQuery = "WhatsApp";

    /**
     * Created empty in onViewCreated and refilled in place by searchChats; onAllSelected reads its
     * size as the ad counter.
     */
    public ArrayList<Chat> chatList;
    public ChatRepository repository;
    /**
     * Replaced by a new adapter whenever a non-empty result arrives. SearchTextWatcher reads this
     * field at every text change, so it always filters the adapter that is current.
     */
    public ChatsAdapter chatsAdapter;
    /** The same list object as chatList (it is refilled in place, never replaced). */
    public ArrayList<Chat> chatArr;
    /** The same adapter as chatsAdapter: set wherever chatsAdapter is. */
    public ChatsAdapter recoveredChatsAdapter;
    public MessagesViewModel viewModel;
    public PreferenceStore preferences;
    public MessagesBinding binding;
    /** The chats of the query searchChats observes now. */
    public LiveData<List<Chat>> searchResults;
    /**
     * Kept by the StatusCallback methods: a full selection sets both flags, a partial one sets
     * only isSelectionVisible, cancel clears both, and onComplete clears only isSelectionVisible.
     */
    public boolean allSelected;
    public boolean isSelectionVisible;
    public boolean isLoaded;
    /** True while the delete confirmation is open, so a second tap opens no second dialog. */
    public boolean isPaused;
    public boolean isDialogShowing;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped view model whose repository searchChats reads, so it must exist before
        // any query is searched.
        this.viewModel = new ViewModelProvider(this).get(MessagesViewModel.class);
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            // getActivity returns null when the fragment is not attached. sneakyThrow rethrows the
            // exception unchecked, so this throw statement itself never completes.
            throw sneakyThrow(new Exception("Invalid Activity"));
        }
        // Taken from the activity's ViewModelStore, so this message LiveData is the one the
        // activity shares.
        LiveData message = new ViewModelProvider(activity).get(StatusViewModel.class).message;

        // Bound to the view lifecycle, so values arrive only while the view is started. Each value
        // becomes the search query and starts searchChats.
        message.observe(this.getViewLifecycleOwner(), new LiveDataObserver(new SearchQueryHandler(this)));
    }


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_messages, container, false);
        // id always holds the view currently being looked up, so when a lookup returns null, the
        // error built after the nested checks names exactly that view.
        int id = R.id.adsContainer;
        // adsContainer, cardRL, googleTemplate, lrLoading, progress_bar and rlAds are only checked
        // for presence and are not kept in the binding.
        if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
            id = R.id.cardRL;
            if ((CardView) ViewBindings.findChildViewById(root, id) != null) {
                id = R.id.checkAll;
                ImageView checkAll = ViewBindings.findChildViewById(root, id);
                if (checkAll != null) {
                    id = R.id.crossImage;
                    ImageView crossImage = ViewBindings.findChildViewById(root, id);
                    if (crossImage != null) {
                        id = R.id.deleteImage;
                        ImageView deleteImage = ViewBindings.findChildViewById(root, id);
                        if (deleteImage != null) {
                            id = R.id.googleTemplate;
                            if ((TemplateView) ViewBindings.findChildViewById(root, id) != null) {
                                id = R.id.imagesRecycler;
                                RecyclerView imagesRecycler = ViewBindings.findChildViewById(root, id);
                                if (imagesRecycler != null) {
                                    id = R.id.lrLoading;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(root, id) != null) {
                                        id = R.id.noMedia;
                                        ImageView noMedia = ViewBindings.findChildViewById(root, id);
                                        if (noMedia != null) {
                                            id = R.id.progress_bar;
                                            if ((ProgressBar) ViewBindings.findChildViewById(root, id) != null) {
                                                id = R.id.rlAds;
                                                if ((RelativeLayout) ViewBindings.findChildViewById(root, id) != null) {
                                                    id = R.id.rlDelete;
                                                    RelativeLayout rlDelete = ViewBindings.findChildViewById(root, id);
                                                    if (rlDelete != null) {
                                                        id = R.id.searchHere;
                                                        EditText searchHere = ViewBindings.findChildViewById(root, id);
                                                        if (searchHere != null) {
                                                            id = R.id.swipeRefresh;
                                                            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);
                                                            if (swipeRefresh != null) {
                                                                // The layout root is cast to RelativeLayout; any
                                                                // other root type throws ClassCastException here.
                                                                RelativeLayout rootLayout = (RelativeLayout) root;
                                                                this.binding = new MessagesBinding(rootLayout, checkAll, crossImage, deleteImage, imagesRecycler, noMedia, rlDelete, searchHere, swipeRefresh);
                                                                Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                                                                return rootLayout;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if R.id.noMedia were missing, the
        // message would end with that view's resource name.
        String str = "Missing required view with ID: ";
        Resources resources = root.getResources();
        String concat = str.concat(resources.getResourceName(id));
        throw new NullPointerException(concat);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Runs after onCreateView, so binding is already set. Each view creation replaces the chat
        // list and adapter with new, empty ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        this.chatList = new ArrayList<>();
        this.chatArr = this.chatList;
        final PreferenceStore preferenceStore = new PreferenceStore(this.requireActivity());
        this.preferences = preferenceStore;
        final Context context = this.requireContext();
        this.repository = new ChatRepository(context);
        this.chatsAdapter = new ChatsAdapter(this.chatList, this);
        this.recoveredChatsAdapter = this.chatsAdapter;
        final MessagesBinding viewBinding = this.binding;
        // The adapter built here is not set on the RecyclerView. Only a non-empty result in
        // searchChats attaches an adapter.
        viewBinding.imagesRecycler.setLayoutManager(layoutManager);
        viewBinding.crossImage.setOnClickListener(new ToolbarClickListener(this, 4));
        viewBinding.checkAll.setOnClickListener(new ClickDispatcher(this, 5));
        viewBinding.deleteImage.setOnClickListener(new ActionClickListener(this, 5));
        viewBinding.searchHere.addTextChangedListener(new SearchTextWatcher(this));
        // Pull to refresh repeats the search with the last query from the status message, or with
        // the default before one has arrived.
        viewBinding.swipeRefresh.setOnRefreshListener(() -> searchChats(searchQuery));
    }

    @Override
    public final void onResume() {
        super.onResume();
        String string = "show_IAP_on_demo_chat";
        // The purchase dialog appears only when the remote flag is on and the stored demo count is
        // exactly 1.
        if (IapDialogUtils.getRemoteBoolean(string)) {
            if (this.preferences.getDemoCount() == 1) {
                PreferenceStore preferenceStore2 = this.preferences;
                // The count is raised and committed before the dialog opens. For example, count 1
                // becomes 2 here, so the next resume finds 2 and skips the dialog.
                preferenceStore2.editor.putInt("isDemoCount", preferenceStore2.getDemoCount() + 1);
                preferenceStore2.editor.commit();
                Context context = this.requireContext();
                IapDialogUtils.showIapDialog(context, "demo_chat");
            }
        }
    }

    /**
     * Everything is selected: the box is checked, the delete bar is shown, and the static counter
     * takes the full chat count, so 12 chats give adCounter 12.
     */
    @Override
    public void onAllSelected() {
        isSelectionVisible = true;
        allSelected = true;
        binding.checkAll.setImageResource(R.drawable.ic_baseline_check_box_24);
        binding.rlDelete.setVisibility(View.VISIBLE);
        DeletedContainerActivity.adShowPending = true;
        DeletedContainerActivity.adCounter = chatList.size();
        Log.e(TAG, "isArrayFilled: ");
    }

    /**
     * Hides the delete bar and clears the ad flag and counter, but unlike onCancel it leaves
     * allSelected and the select-all icon as they were.
     */
    @Override
    public void onComplete() {
        binding.rlDelete.setVisibility(View.GONE);
        isSelectionVisible = false;
        DeletedContainerActivity.adShowPending = false;
        DeletedContainerActivity.adCounter = 0;
        Log.e(TAG, "hideShowLayouts: ");
    }

    /**
     * Full reset of the selection: empty box, delete bar hidden, both flags false, ad flag off and
     * counter 0.
     */
    @Override
    public void onCancel() {
        binding.checkAll.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
        isSelectionVisible = false;
        binding.rlDelete.setVisibility(View.GONE);
        allSelected = false;
        DeletedContainerActivity.adShowPending = false;
        DeletedContainerActivity.adCounter = 0;
        Log.e(TAG, "isArrayEmpty: ");
    }

    /**
     * A partial selection: the bar stays visible, the select-all box shows empty, and adCounter
     * takes the count, so 3 selected chats give 3.
     */
    @Override
    public void onProgress(int number) {
        DeletedContainerActivity.adShowPending = true;
        DeletedContainerActivity.adCounter = number;
        this.isSelectionVisible = true;
        this.allSelected = false;
        binding.checkAll.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
        binding.rlDelete.setVisibility(View.VISIBLE);
        Log.e(TAG, "isArrayOther: ");
    }


    /** Selection cleared (the select-all control's second tap): the same reset as onCancel. */
    public final void updateToolbar() {
        onCancel();
    }

    public final void searchChats(String str) {
        // A null query, database or DAO makes checkNotNull throw before anything is observed.
        ChatRepository repository = this.viewModel.repository;
        Intrinsics.checkNotNull(str);
        AppDatabase database = repository.database;
        Intrinsics.checkNotNull(database);
        ChatDao dao = database.chatDao();
        Intrinsics.checkNotNull(dao);
        // Only the latest query's results fill chatList; the one before stops being observed.
        if (searchResults != null) {
            searchResults.removeObservers(getViewLifecycleOwner());
        }
        // Each call takes a fresh LiveData for the query. Its observer, bound to the view
        // lifecycle, runs for every list it delivers until the next call removes it.
        searchResults = dao.getChatsByQuery(str);
        searchResults.observe(getViewLifecycleOwner(), new LiveDataObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                List<Chat> chats = (List<Chat>) obj;
                chatList.clear();
                chatList.addAll(chats);
                // An empty result shows the noMedia image and only notifies the existing adapter.
                // A non-empty one hides the image and builds a new adapter over chatList, storing
                // it in both adapter fields so the search box filters it.
                if (chats.isEmpty()) {
                    binding.noMedia.setVisibility(View.VISIBLE);
                    chatsAdapter.notifyDataSetChanged();
                } else {
                    binding.noMedia.setVisibility(View.GONE);
                    chatsAdapter = new ChatsAdapter(chatList, MessagesFragment.this);
                    recoveredChatsAdapter = chatsAdapter;
                    binding.imagesRecycler.setAdapter(chatsAdapter);
                }
                // Every delivery stops the refresh spinner, whether or not the result is empty.
                binding.swipeRefresh.setRefreshing(false);
                return Unit.INSTANCE;
            }
        }));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the exception passes through unwrapped. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
