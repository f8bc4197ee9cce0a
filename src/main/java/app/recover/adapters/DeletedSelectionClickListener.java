/*
 * Handles a tap on a VoiceNoteAdapter row with the same selection rules as the document branch of
 * DeletedItemClickListener, and shares the static DeletedContainerActivity counter and flag with
 * it. During selection mode a tap toggles the row and adjusts the count; outside it, the tap only
 * clears the flags and opens nothing. The adapter's StatusCallback then gets onCancel,
 * onAllSelected or onProgress from a fresh count of the selected items.
 */
package app.recover.adapters;

import android.view.View;

import com.app.recover.activities.DeletedContainerActivity;

import app.recover.files.MediaFile;

import java.util.ArrayList;
import java.util.Collection;

public final class DeletedSelectionClickListener implements View.OnClickListener {
    public final VoiceNoteAdapter adapter;
    public final int position;
    public final VoiceNoteAdapter.ViewHolder holder;

    public DeletedSelectionClickListener(VoiceNoteAdapter deletedItemsAdapter, int i, VoiceNoteAdapter.ViewHolder deletedItemViewHolder) {
        this.adapter = deletedItemsAdapter;
        this.position = i;
        this.holder = deletedItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoiceNoteAdapter deletedItemsAdapter = this.adapter;
        int i = this.position;
        VoiceNoteAdapter.ViewHolder deletedItemViewHolder = this.holder;
        try {
            // In toggle mode with the counter at 2, tapping a selected row drops it to 1, and
            // tapping an unselected row raises it to 3.
            if (DeletedContainerActivity.adCounter > 0) {
                if (deletedItemsAdapter.items.get(i).selected) {
                    deletedItemViewHolder.deleteCard.setVisibility(8);
                    deletedItemsAdapter.items.get(i).selected = false;
                    DeletedContainerActivity.adCounter--;
                    if (DeletedContainerActivity.adCounter == 0) {
                        deletedItemsAdapter.selectionListener.onComplete();
                    }
                } else {
                    deletedItemViewHolder.deleteCard.setVisibility(0);
                    deletedItemsAdapter.items.get(i).selected = true;
                    DeletedContainerActivity.adCounter++;
                }
            } else {
                // Resetting here lets the next long press start a fresh selection.
                DeletedContainerActivity.adShowPending = false;
                DeletedContainerActivity.adCounter = 0;
            }
            // Here the count runs inside the try, so an index failure above skips the callback
            // entirely.
            Iterable it = deletedItemsAdapter.items;
            Collection arrayList = new ArrayList();
            for (Object obj : it) {
                MediaFile mediaFile = (MediaFile) obj;
                if (mediaFile.selected) {
                    arrayList.add(obj);
                }
            }
            if (arrayList.isEmpty()) {
                deletedItemsAdapter.selectionListener.onCancel();
            } else if (arrayList.size() == deletedItemsAdapter.items.size()) {
                deletedItemsAdapter.selectionListener.onAllSelected();
            } else {
                deletedItemsAdapter.selectionListener.onProgress(arrayList.size());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
