/*
 * Handles another set of taps, again chosen by the integer paired with a target object. The
 * actions are going back from support, continuing from the disclaimer, closing the premium and
 * swipe screens, and toggling select-all for deleted media and for recovered chats. Both
 * select-all branches flip a flag on the fragment, copy the new state into every item's selected
 * field, swap the check-box icon and refresh the list. The media branch then also switches the
 * fragment between its all-selected and cancelled states. Any integer other than 0 to 4 is taken
 * as the chats toggle.
 */
package app.recover.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chat.Chat;
import com.app.recover.activities.CustomerSupportActivity;
import com.app.recover.activities.DisclaimerActivity;
import com.app.recover.activities.IAPInsideActivity;
import com.app.recover.activities.SwipeActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import app.ads.views.FragmentChildBinding;
import bindings.MessagesBinding;
import app.recover.files.MediaFile;
import app.deleted.fragments.DeletedChildFragment;
import app.deleted.fragments.MessagesFragment;
import app.util.IapDialogUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch. The target must be the class that branch casts to.
     */
    public final int clickType;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.clickType = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i;
        int i2;
        switch (this.clickType) {
            case 0:
                CustomerSupportActivity supportActivity = (CustomerSupportActivity) this.target;
                i = CustomerSupportActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(supportActivity, "this$0");
                supportActivity.onBackPressed();
                return;
            case 1:
                DisclaimerActivity disclaimerActivity = (DisclaimerActivity) this.target;
                i2 = DisclaimerActivity.EMPTY_STATE;
                Intrinsics.checkNotNullParameter(disclaimerActivity, "this$0");
                // Does the same as branch 1 of ActionClickListener: both call showLoadingThenNext.
                disclaimerActivity.showLoadingThenNext();
                return;
            case 2:
                IAPInsideActivity iapActivity = (IAPInsideActivity) this.target;
                i = IAPInsideActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(iapActivity, "this$0");
                // Logs the same close event as the premium branch of ActionClickListener before
                // calling exitScreen.
                IapDialogUtils.logAnalyticsEvent(iapActivity, "EX_inside_premium_screen_close");
                iapActivity.exitScreen();
                return;
            case 3:
                final SwipeActivity swipeActivity = (SwipeActivity) this.target;
                i = SwipeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(swipeActivity, "this$0");
                swipeActivity.finish();
                return;
            case 4:
                // Toggles the selection of every deleted media item
                DeletedChildFragment fragment = (DeletedChildFragment) this.target;
                DeletedChildFragment.Companion companion = DeletedChildFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // allSelected holds the state before the tap: false means this tap selects
                // everything, true means it clears everything. hasSelection is kept equal to it,
                // because the delete confirmation in ActionClickListener checks hasSelection.
                if (!fragment.allSelected) {
                    fragment.allSelected = true;
                    FragmentChildBinding fragmentChildBinding = fragment.binding;
                    Intrinsics.checkNotNull(fragmentChildBinding);
                    fragmentChildBinding.selectAllIcon.setImageResource(R.drawable.ic_baseline_check_box_24);
                    fragment.hasSelection = true;
                    ArrayList<MediaFile> items = fragment.deletedItems;
                    // The list must have been set. Otherwise this throws
                    // UninitializedPropertyAccessException naming arrList.
                    if (items == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrList");
                        throw null;
                    }
                    int size = items.size();
                    // The size is taken once and the list is reread on each pass, so the loop
                    // relies on the list not being replaced or shrunk during it.
                    for (int i3 = 0; i3 < size; i3++) {
                        ArrayList<MediaFile> arrayList = fragment.deletedItems;
                        if (arrayList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("arrList");
                            throw null;
                        }
                        arrayList.get(i3).selected = true;
                    }
                } else {
                    FragmentChildBinding fragmentChildBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentChildBinding2);
                    fragmentChildBinding2.selectAllIcon.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
                    fragment.allSelected = false;
                    fragment.hasSelection = false;
                    ArrayList<MediaFile> items2 = fragment.deletedItems;
                    if (items2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrList");
                        throw null;
                    }
                    int size2 = items2.size();
                    for (int i4 = 0; i4 < size2; i4++) {
                        ArrayList<MediaFile> arrayList2 = fragment.deletedItems;
                        if (arrayList2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("arrList");
                            throw null;
                        }
                        arrayList2.get(i4).selected = false;
                    }
                }
                // The adapter is refreshed after the flags change, so rows redraw with the new
                // selected values.
                fragment.notifyActiveAdapter();
                // The delete bar and the shared selection counters follow the new state.
                if (fragment.allSelected && !fragment.deletedItems.isEmpty()) {
                    fragment.onAllSelected();
                } else {
                    fragment.onCancel();
                }
                return;
            default:
                // Toggles the selection of every recovered chat
                MessagesFragment messagesFragment = (MessagesFragment) this.target;
                i = MessagesFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                // Same toggle for chats. isSelectionVisible plays the role hasSelection plays in
                // the media branch and is the flag the delete confirmation in ActionClickListener
                // checks.
                if (!messagesFragment.allSelected) {
                    MessagesBinding chatsBinding = messagesFragment.binding;
                    Intrinsics.checkNotNull(chatsBinding);
                    chatsBinding.selectAllIcon.setImageResource(R.drawable.ic_baseline_check_box_24);
                    messagesFragment.allSelected = true;
                    messagesFragment.isSelectionVisible = true;
                    ArrayList<Chat> arrayList3 = messagesFragment.chatList;
                    if (arrayList3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatArr");
                        throw null;
                    }
                    int size3 = arrayList3.size();
                    for (int i5 = 0; i5 < size3; i5++) {
                        ArrayList<Chat> arrayList4 = messagesFragment.chatList;
                        if (arrayList4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatArr");
                            throw null;
                        }
                        arrayList4.get(i5).selected = true;
                    }
                    // The selecting path returns right after refreshing the adapter. Only the
                    // clearing path below also calls updateToolbar.
                    RecyclerView.Adapter adapter = messagesFragment.chatsAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recoveredChatsAdapter");
                        throw null;
                    }
                }
                MessagesBinding chatsBinding2 = messagesFragment.binding;
                Intrinsics.checkNotNull(chatsBinding2);
                chatsBinding2.selectAllIcon.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
                messagesFragment.isSelectionVisible = false;
                messagesFragment.allSelected = false;
                ArrayList<Chat> arrayList5 = messagesFragment.chatList;
                if (arrayList5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatArr");
                    throw null;
                }
                // Clears every chat's flag the same way, with the size read once before the loop.
                int size4 = arrayList5.size();
                for (int i6 = 0; i6 < size4; i6++) {
                    ArrayList<Chat> arrayList6 = messagesFragment.chatList;
                    if (arrayList6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatArr");
                        throw null;
                    }
                    arrayList6.get(i6).selected = false;
                }
                RecyclerView.Adapter adapter2 = messagesFragment.chatsAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recoveredChatsAdapter");
                    throw null;
                }
                adapter2.notifyDataSetChanged();
                messagesFragment.updateToolbar();
                return;
        }
    }
}
