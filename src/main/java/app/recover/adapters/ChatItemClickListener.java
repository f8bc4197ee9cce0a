/*
 * Handles a tap on a row of either chats or deleted messages, picked by mode, which the adapter
 * passes along with the row's position and holder. For mode 0 it works with the static selection
 * state on DeletedContainerActivity. When adCounter is above zero, the tap toggles the chat's
 * selected flag and its deleteLayout overlay; otherwise it opens RecoveredActivity for that chat.
 * After either branch it counts selected chats across the adapter's full list and reports the
 * result to the adapter's StatusCallback. For any other mode the tap can only clear a message's
 * selection.
 */
package app.recover.adapters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.RecoveredActivity;

import chat.Chat;
import messages.DeletedMessagesAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ChatItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;

    public final int position;

    public final RecyclerView.ViewHolder holder;
/**
 * 0 means a ChatsAdapter row; any other value means a DeletedMessagesAdapter row, and adapter and
 * holder are cast to match.
 */
public final int mode;
    @Override
    public final void onClick(View it) {
        switch(mode){
        case 0:  
        ChatsAdapter chatsAdapter = (ChatsAdapter)adapter;
        int itemPosition = position;
        ChatsAdapter.ChatViewHolder chatHolder = (ChatsAdapter.ChatViewHolder)holder;
        try {
            DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            // Both flags are reset on every tap before the counter is read, so the launch branch
            // below always sees backAdShown as false.
            DeletedContainerActivity.backAdShown = false;
            DeletedContainerActivity.adShowPending = true;
            // adCounter holds how many chats are selected while selection mode is on; zero means a
            // plain tap opens the chat.
            int selectedCount = DeletedContainerActivity.adCounter;
            try {
            	
            if (selectedCount > 0) {
                List<Chat> chatList = chatsAdapter.filteredChats;
                Objects.requireNonNull(chatList);
                
                // Indexing uses filteredChats, so position must refer to the list currently shown,
                // not to the full chats list.
                if (chatList.get(itemPosition).selected) {
                    chatHolder.deleteLayout.setVisibility(View.GONE);
                    chatList = chatsAdapter.filteredChats;
                    Objects.requireNonNull(chatList);
                    chatList.get(itemPosition).selected = false;
                    // Unselecting the last selected chat takes the counter from 1 to 0, which ends
                    // selection mode through onComplete.
                    int remaining = --DeletedContainerActivity.adCounter;
                    if ((remaining == 0)) 
                        chatsAdapter.callback.onComplete();
                    
                } else {
                    chatHolder.deleteLayout.setVisibility(View.VISIBLE);
                    chatList = chatsAdapter.filteredChats;
                    Objects.requireNonNull(chatList);
                    chatList.get(itemPosition).selected = true;
                    ++DeletedContainerActivity.adCounter;
                }
            } else {
                if (!DeletedContainerActivity.backAdShown) {

                    DeletedContainerActivity.backAdShown = true;
                    
                    DeletedContainerActivity.adShowPending = false;
                    
                    // Clearing the counter here means the next tap after returning is again a
                    // plain open rather than a toggle.
                    DeletedContainerActivity.adCounter = 0;
                    
                    Intent intent = new Intent(((View)((RecyclerView.ViewHolder)chatHolder).itemView).getContext(), RecoveredActivity.class);
                    List<Chat> chatExtras = chatsAdapter.filteredChats;
                    Objects.requireNonNull(chatExtras);
                    // The extras carry the chat's userId, name and type. The image extra is added
                    // only when image is non-null, so the receiving activity must handle it being
                    // absent.
                    intent.putExtra("EXTRA_USER_ID", chatExtras.get(itemPosition).userId);
                    chatExtras = chatsAdapter.filteredChats;
                    Objects.requireNonNull(chatExtras);
                    intent.putExtra("EXTRA_USER_NAME", chatExtras.get(itemPosition).name);
                    chatExtras = chatsAdapter.filteredChats;
                    Objects.requireNonNull(chatExtras);
                    intent.putExtra("WHATSAPP_TYPE", chatExtras.get(itemPosition).type);
                    chatExtras = chatsAdapter.filteredChats;
                    Objects.requireNonNull(chatExtras);
                    if (chatExtras.get(itemPosition).image != null) intent.putExtra("EXTRA_USER_IMAGE", chatExtras.get(itemPosition).image);
                    intent.putExtra("IS_NOTIFICATION", false);
                    intent.setFlags(536870912);
                    chatHolder.itemView.getContext().startActivity(intent);
                }
            }

            } catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            }
            // The tally walks chats, not filteredChats, so a search that hides rows does not
            // change it. With 5 chats of which 2 are selected, onProgress(2) is called; 0 selected
            // gives onCancel, and 5 of 5 gives onAllSelected.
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
            if (tempChats.isEmpty()) {
                chatsAdapter.callback.onCancel();
            } else if (tempChats.size() == chatsAdapter.chats.size()) {
            chatsAdapter.callback.onAllSelected();
            } else {
                chatsAdapter.callback.onProgress(tempChats.size());
            }

        } catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }

            
        
        break;    	
        default: 
        // Deleted-message rows can only be unselected here, and a tap on an unselected row does
        // nothing. A null selected flag throws NullPointerException, which this method does not
        // catch.
        DeletedMessagesAdapter messagesAdapter = (DeletedMessagesAdapter)adapter;
        int messagePosition = position;
        DeletedMessagesAdapter.DeletedMessageViewHolder messageHolder = (DeletedMessagesAdapter.DeletedMessageViewHolder)holder;
        Boolean selected = messagesAdapter.messages.get(messagePosition).selected;
        Objects.requireNonNull(selected);
        Boolean bool = selected;
        if ((bool == true)) {
            messageHolder.deleteLayout.setVisibility(View.GONE);
            messagesAdapter.messages.get(messagePosition).selected = false;
        }
        break;
    }
    }


    public ChatItemClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
