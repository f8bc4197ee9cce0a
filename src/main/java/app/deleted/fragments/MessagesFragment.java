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
import androidx.fragment.app.o_2;
import androidx.fragment.app.t_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.database.AppDatabase;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.android.ads.nativetemplates.TemplateView;

import app.recover.adapters.ChatsAdapter;
import bindings.MessagesBinding;
import app.recover.observer.StatusCallback;
import data.ChatDao;
import data.ChatItem;
import data.ChatRepository;
import app.recover.handlers.ActionClickListener;
import app.recover.handlers.ClickDispatcher;
import app.recover.handlers.ToolbarClickListener;
import app.util.IapDialogUtils;
import app.util.PreferenceStore;
import app.recover.files.StatusViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chats matching the current search query, and turns StatusCallback selection events
 * into the delete bar's visibility, the checkAll icon and DeletedContainerActivity's ad flags.
 */
public final class MessagesFragment extends o_2 implements StatusCallback {
    public static final int DEFAULT_INDEX = 0;
    public final String TAG = "MessagesFragment";
    /**
     * Starts as "WhatsApp" and is overwritten by SearchQueryHandler each time a new query value
     * arrives.
     */
    public String searchQuery = "WhatsApp";

    public ArrayList<ChatItem> chatList;
    public ChatRepository repository;
    public ChatsAdapter chatsAdapter;
    public MessagesViewModel viewModel;
    public PreferenceStore preferences;
    public MessagesBinding binding;
    public boolean allSelected;
    public boolean isSelectionVisible;
    public boolean isLoaded;

    @Override
    public final void F() {
        super.F();
        // viewModel must be set before the observer below is registered, because each delivered
        // value calls searchChats, which reads viewModel.repository.
        this.viewModel = new h0_2(this).a(MessagesViewModel.class);
        t_2 activity = this.m();
        // Without a host activity the shared StatusViewModel cannot be reached, so this fails;
        // sneakyThrow rethrows the checked exception unchecked.
        if (activity == null) {
            throw sneakyThrow(new Exception("Invalid Activity"));
        }
        // StatusViewModel is obtained with the activity, so this message value is shared with the
        // rest of that activity; each value becomes the search query.
        LiveData message = new h0_2(activity).a(StatusViewModel.class).message;

        message.e(this.z(), new LiveDataObserver(new SearchQueryHandler(this)));
    }


    @Override
    public final View J(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Each required view is looked up in a fixed order, and id always holds the one being
        // checked, so the exception below names the first missing view. Some views are only
        // checked and are not kept in the binding.
        View root = inflater.inflate(R.layout.fragment_messages, container, false);
        int id = R.id.adsContainer;
        if ((LinearLayout) h4.a_2.r(root, id) != null) {
            id = R.id.cardRL;
            if ((CardView) h4.a_2.r(root, id) != null) {
                id = R.id.checkAll;
                ImageView checkAll = (ImageView) h4.a_2.r(root, id);
                if (checkAll != null) {
                    id = R.id.crossImage;
                    ImageView crossImage = (ImageView) h4.a_2.r(root, id);
                    if (crossImage != null) {
                        id = R.id.deleteImage;
                        ImageView deleteImage = (ImageView) h4.a_2.r(root, id);
                        if (deleteImage != null) {
                            id = R.id.googleTemplate;
                            if ((TemplateView) h4.a_2.r(root, id) != null) {
                                id = R.id.imagesRecycler;
                                RecyclerView imagesRecycler = (RecyclerView) h4.a_2.r(root, id);
                                if (imagesRecycler != null) {
                                    id = R.id.lrLoading;
                                    if ((RelativeLayout) h4.a_2.r(root, id) != null) {
                                        id = R.id.noMedia;
                                        ImageView noMedia = (ImageView) h4.a_2.r(root, id);
                                        if (noMedia != null) {
                                            id = R.id.progress_bar;
                                            if ((ProgressBar) h4.a_2.r(root, id) != null) {
                                                id = R.id.rlAds;
                                                if ((RelativeLayout) h4.a_2.r(root, id) != null) {
                                                    id = R.id.rlDelete;
                                                    RelativeLayout rlDelete = (RelativeLayout) h4.a_2.r(root, id);
                                                    if (rlDelete != null) {
                                                        id = R.id.searchHere;
                                                        EditText searchHere = (EditText) h4.a_2.r(root, id);
                                                        if (searchHere != null) {
                                                            id = R.id.swipeRefresh;
                                                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) h4.a_2.r(root, id);
                                                            if (swipeRefresh != null) {
                                                                // The layout root is assumed to be a RelativeLayout;
                                                                // any other root type fails this cast.
                                                                RelativeLayout rootLayout = (RelativeLayout) root;
                                                                this.binding = new MessagesBinding(rootLayout, checkAll, crossImage, deleteImage, imagesRecycler, noMedia, rlDelete, searchHere, swipeRefresh);
                                                                h4.a_2.k(rootLayout, "binding.root");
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
        // Reached only when a lookup returned null; id still names that view.
        String str = "Missing required view with ID: ";
        Resources resources = root.getResources();
        String concat = str.concat(resources.getResourceName(id));
        throw new NullPointerException(concat);
    }

    @Override
    public final void U(final View view) {
        h4.a_2.l(view, "view");

        this.m();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        // chatList is the one list handed to every ChatsAdapter; searchChats refills it in place
        // rather than replacing it.
        this.chatList = new ArrayList<>();
        final PreferenceStore preferenceStore = new PreferenceStore(this.Y());
        this.preferences = preferenceStore;
        final Context context = this.Z();
        this.repository = new ChatRepository(context);
        // Not attached to the recycler here; searchChats attaches an adapter once a query returns
        // chats.
        this.chatsAdapter = new ChatsAdapter(this.chatList, this);
        // binding is assigned only in J, so these calls assume J has already run.
        final MessagesBinding viewBinding = this.binding;
        viewBinding.imagesRecycler.setLayoutManager(layoutManager);
        viewBinding.crossImage.setOnClickListener(new ToolbarClickListener(this, 4));
        viewBinding.checkAll.setOnClickListener(new ClickDispatcher(this, 5));
        viewBinding.deleteImage.setOnClickListener(new ActionClickListener(this, 5));
        viewBinding.searchHere.addTextChangedListener(new SearchTextWatcher(this));
        viewBinding.swipeRefresh.setOnRefreshListener(new RemoteConfigFetchHandler(this));
    }

    @Override
    public final void Q() {
        super.Q();
        // The dialog shows only when the remote flag is on and the demo count is exactly 1.
        String string = "show_IAP_on_demo_chat";
        if (IapDialogUtils.getRemoteBoolean(string)) {
            if (this.preferences.getDemoCount() == 1) {
                PreferenceStore preferenceStore2 = this.preferences;
                // The count goes from 1 to 2 before the dialog is shown, so later passes skip it
                // and the dialog appears once.
                preferenceStore2.editor.putInt("isDemoCount", preferenceStore2.getDemoCount() + 1);
                preferenceStore2.editor.commit();
                Context context = this.Z();
                IapDialogUtils.showIapDialog(context, "demo_chat");
            }
        }
    }

    @Override
    public void onStart() {
        // Everything is selected: the checkbox is checked, the delete bar is shown, and adCounter
        // becomes the full list size, e.g. 10 chats gives 10.
        isSelectionVisible = true;
        allSelected = true;
        binding.checkAll.setImageResource(R.drawable.ic_baseline_check_box_24);
        binding.rlDelete.setVisibility(View.VISIBLE);
        DeletedContainerActivity.adShowPending = true;
        DeletedContainerActivity.adCounter = chatList.size();
        Log.e(TAG, "isArrayFilled: ");
    }

    @Override
    public void onComplete() {
        // Selection is finished: the bar is hidden and the ad flags are cleared. The checkAll icon
        // and allSelected keep their current values.
        binding.rlDelete.setVisibility(View.GONE);
        isSelectionVisible = false;
        DeletedContainerActivity.adShowPending = false;
        DeletedContainerActivity.adCounter = 0;
        Log.e(TAG, "hideShowLayouts: ");
    }

    @Override
    public void onCancel() {
        // Nothing is selected: the icon, the selection flags and the ad flags are all reset.
        binding.checkAll.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
        isSelectionVisible = false;
        binding.rlDelete.setVisibility(View.GONE);
        allSelected = false;
        DeletedContainerActivity.adShowPending = false;
        DeletedContainerActivity.adCounter = 0;
        Log.e(TAG, "isArrayEmpty: ");
    }

    @Override
    public void onProgress(int number) {
        // Partial selection. number is mirrored into adCounter, e.g. 3 of 10 chats chosen gives
        // adCounter 3, with the checkbox shown unchecked.
        DeletedContainerActivity.adShowPending = true;
        DeletedContainerActivity.adCounter = number;
        this.isSelectionVisible = true;
        this.allSelected = false;
        binding.checkAll.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
        binding.rlDelete.setVisibility(View.VISIBLE);
        Log.e(TAG, "isArrayOther: ");
    }


    /**
     * Queries the DAO for str and observes the result; each result refills chatList in place.
     */
    public final void searchChats(String str) {
        ChatRepository repository = this.viewModel.repository;
        h4.a_2.i(str);
        AppDatabase database = repository.database;
        h4.a_2.i(database);
        ChatDao dao = database.chatDao();
        h4.a_2.i(dao);
        dao.getChatsByQuery(str).e(z(), new LiveDataObserver(new hc.l_2() {
            @Override
            public final Object i(Object obj) {
                List<ChatItem> chats = (List<ChatItem>) obj;
                // Clear and refill rather than replace, because chatList is the object that every
                // adapter holds.
                chatList.clear();
                chatList.addAll(chats);
                // On an empty result only the placeholder is shown. The existing adapter is kept
                // and now sees the emptied chatList.
                if (chats.isEmpty()) {
                    binding.noMedia.setVisibility(View.VISIBLE);
                } else {
                    binding.noMedia.setVisibility(View.GONE);
                    // A fresh adapter is built over the same list; from here on it is also the one
                    // SearchTextWatcher filters.
                    chatsAdapter = new ChatsAdapter(chatList, MessagesFragment.this);
                    binding.imagesRecycler.setAdapter(chatsAdapter);
                }
                // The refresh spinner is stopped in both branches.
                binding.swipeRefresh.setRefreshing(false);
                return wb.h_2.a;
            }
        }));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and never actually applies, so the original exception propagates
        // as is. Callers write "throw sneakyThrow(...)" only so flow analysis treats the branch as
        // ending.
        throw (T) thrown;
    }
}
