/*
 * Starts chat selection mode on a long press and reports the resulting selection count to the
 * adapter's StatusCallback. It shares DeletedContainerActivity's static adCounter and
 * adShowPending with ChatItemClickListener.
 */
package app.recover.adapters;

import android.view.View;

import com.app.recover.activities.DeletedContainerActivity;

import chat.Chat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ChatLongClickListener implements View.OnLongClickListener {
    public final ChatsAdapter.ChatViewHolder holder;
    public final ChatsAdapter owner;
    public final int position;

    @Override
    public final boolean onLongClick(View it) {
        ChatsAdapter.ChatViewHolder chatHolder = this.holder;
        ChatsAdapter chatsAdapter = this.owner;
        int itemPosition = this.position;
        try {
            DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            // A long press selects only when no selection is pending; if one already is, nothing
            // changes here and taps toggle rows instead. The counter is set rather than
            // incremented because this row is the first selection.
            if (!DeletedContainerActivity.adShowPending) {
                DeletedContainerActivity.adCounter = 1;
                DeletedContainerActivity.adShowPending = true;
                chatHolder.deleteLayout.setVisibility(View.VISIBLE);
                List<Chat> chatList = chatsAdapter.filteredChats;
                Objects.requireNonNull(chatList);
                chatList.get(itemPosition).selected = true;
            }
        } catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        // This is the same tally as the click handler, over the full chats list: none selected
        // gives onCancel, all selected gives onAllSelected, and otherwise onProgress receives the
        // count.
        Iterable allChats = (Iterable)chatsAdapter.chats;
        Collection selectedChats = (Collection)(new ArrayList());
        Iterator iterator = allChats.iterator();

        List<Chat> tempChats;
        while(iterator.hasNext()) {
            Object element = iterator.next();
            Chat chat = (Chat)element;

            if (chat.selected) 
                selectedChats.add(element);
            
        }

        tempChats = (List)selectedChats;
        if ((tempChats.isEmpty())) {
            chatsAdapter.callback.onCancel();

        } else if (tempChats.size() == chatsAdapter.chats.size()) {
            chatsAdapter.callback.onAllSelected();
        } else {
            chatsAdapter.callback.onProgress(tempChats.size());

        }

        // Returning true consumes the long press, so the view does not also deliver a click.
        return true;
    }

    public ChatLongClickListener(ChatsAdapter.ChatViewHolder holder, ChatsAdapter owner, int position) {
        this.holder = holder;
        this.owner = owner;
        this.position = position;
    }
}
