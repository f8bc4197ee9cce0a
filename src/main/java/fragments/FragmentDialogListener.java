/*
 * One listener class serves two dialogs, picked by kind, and target is cast to the fragment type
 * that kind expects. A mismatched pair throws ClassCastException only when the button is clicked.
 * The which argument is never read, so the listener must be attached only to the button it stands
 * for.
 */
package fragments;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.deleted.fragments.DeletedChildFragment;
import app.deleted.fragments.MessagesFragment;
import chat.Chat;

/**
 * Buttons of the delete dialogs. Kind 0: the media delete dialog's "no" (DeletedChildFragment), which
 * only clears its isPaused guard. Kind 1: the chats delete dialog's "yes" (MessagesFragment): the
 * selected chats leave the list and the database (with their messages), and selection ends.
 */
public final class FragmentDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentDialogListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 takes the chat deletion path.
        switch (kind) {
            case 0:
                ((DeletedChildFragment) target).isPaused = false;
                return;
            default:
                MessagesFragment fragment = (MessagesFragment) target;
                // The selected chats are gathered first and removed together, because removing
                // them while iterating chatList would throw ConcurrentModificationException.
                List<Chat> selected = new ArrayList<>();
                for (Chat chat : fragment.chatList) {
                    if (chat.selected) {
                        selected.add(chat);
                    }
                }
                fragment.chatList.removeAll(selected);
                // When the adapter shows chatList itself, one removal is enough. When a search
                // gave the adapter a separate list, the chats are removed from that list too, so
                // no deleted row stays visible.
                if (fragment.chatsAdapter.filteredChats != fragment.chatList) {
                    fragment.chatsAdapter.filteredChats.removeAll(selected);
                }
                fragment.chatsAdapter.notifyDataSetChanged();
                // This step only shows the empty state and never hides it.
                if (fragment.chatList.isEmpty()) {
                    fragment.binding.noMedia.setVisibility(View.VISIBLE);
                }
                // The stored chats are deleted after the list update, so the rows disappear from
                // the screen at once.
                fragment.viewModel.repository.deleteChats(selected);
                fragment.allSelected = false;
                fragment.onCancel();
                fragment.isPaused = false;
        }
    }
}
