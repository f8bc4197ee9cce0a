/*
 * Handles a long press on a row with the same kind switch as the click listener: kind 0 for
 * DocumentsAdapter rows and any other kind for DeletedMessagesAdapter rows. On a document, a long
 * press starts selection mode through the static DeletedContainerActivity flags, marks the row and
 * reports the selection count to the adapter's StatusCallback. On a message, it only marks the
 * message selected and reveals its delete layout. Every path returns true, so the press is
 * consumed.
 */
package app.recover.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.activities.DeletedContainerActivity;

import app.recover.files.MediaFile;
import messages.DeletedMessagesAdapter;

import java.util.ArrayList;
import java.util.Collection;

public final class DeletedItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public DeletedItemLongClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                DocumentsAdapter adapter = (DocumentsAdapter) this.adapter;
                int position = this.position;
                DocumentsAdapter.DocumentViewHolder holder = (DocumentsAdapter.DocumentViewHolder) this.holder;
                // While adShowPending is true, a long press neither resets adCounter nor marks the
                // row; a tap that finds adCounter at 0 clears the flag again.
                if (!DeletedContainerActivity.adShowPending) {
                    try {
                        // The counter starts at 1 for this single row, and later taps add to it or
                        // subtract from it.
                        DeletedContainerActivity.adCounter = 1;
                        DeletedContainerActivity.adShowPending = true;
                        adapter.items.get(position).selected = true;
                        holder.deleteCard.setVisibility(0);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                // Like the click listeners, the summary counts every selected item rather than
                // trusting adCounter.
                Iterable it = adapter.items;
                Collection arrayList = new ArrayList();
                for (Object obj : it) {
                    MediaFile mediaFile = (MediaFile) obj;
                    if (mediaFile.selected) {
                        arrayList.add(obj);
                    }
                }
                if (arrayList.isEmpty()) {
                    adapter.selectionListener.onCancel();
                    return true;
                }
                if (arrayList.size() == adapter.items.size()) {
                    adapter.selectionListener.onAllSelected();
                    return true;
                }
                adapter.selectionListener.onProgress(arrayList.size());
                return true;
            default:
                DeletedMessagesAdapter adapter2 = (DeletedMessagesAdapter) this.adapter;
                int position2 = this.position;
                DeletedMessagesAdapter.DeletedMessageViewHolder holder2 = (DeletedMessagesAdapter.DeletedMessageViewHolder) this.holder;
                try {
                    // For messages, no counter or callback is touched; only the flag and the
                    // overlay change.
                    adapter2.messages.get(position2).selected = Boolean.TRUE;
                    holder2.deleteLayout.setVisibility(0);
                    return true;
                } catch (ArrayIndexOutOfBoundsException e2) {
                    e2.printStackTrace();
                    return true;
                }
        }
    }
}
