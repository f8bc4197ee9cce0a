/*
 * Handles a tap on a row in one of two lists, chosen by the kind given to the constructor: kind 0
 * treats the adapter as a DocumentsAdapter, and any other kind treats it as a
 * DeletedMessagesAdapter. For a message, the row's text picks a value for the shared
 * RecoverAppController.demoCount before the adapter's openDeletedMedia is called. For a document,
 * the static DeletedContainerActivity.adCounter decides between toggling the row's selection, when
 * a selection is under way, and opening the file in another app. After a document tap, the
 * selected items are counted and the adapter's StatusCallback is told whether none, all or some
 * are selected.
 */
package app.recover.adapters;

import android.content.Context;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.RecoverAppController;

import app.recover.files.MediaFile;
import messages.DeletedMessagesAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class DeletedItemClickListener implements View.OnClickListener {
    /**
     * 0 selects the documents branch and every other value falls to the default messages branch;
     * the casts in onClick assume the adapter and holder match this kind.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Position captured when the row was bound; it stays fixed, so a click uses the index the row
     * had at bind time.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public DeletedItemClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        switch (i) {
            // The default branch comes first in the source, but it still runs only for kinds other
            // than 0.
            default:
                DeletedMessagesAdapter adapter = (DeletedMessagesAdapter) this.adapter;
                int position = this.position;
                DeletedMessagesAdapter.DeletedMessageViewHolder holder = (DeletedMessagesAdapter.DeletedMessageViewHolder) this.holder;
                String text = adapter.messages.get(position).text;
                // Labels are tested in this order, so text holding several labels takes the first
                // match; for example, text with both the photo and video labels sets 0.
                if (text.contains("📷 Photo")) {
                    RecoverAppController.demoCount = 0;
                } else if (text.contains("🎥 Video")) {
                    RecoverAppController.demoCount = 1;
                } else {
                    if (text.contains("🎵 Audio")) {
                        RecoverAppController.demoCount = 4;
                    } else if (text.contains("🎤 Voice message")) {
                        RecoverAppController.demoCount = 2;
                    } else if (text.contains("📄")) {
                        RecoverAppController.demoCount = 3;
                    } else {
                        // Text without any label resets demoCount and returns without calling
                        // openDeletedMedia.
                        RecoverAppController.demoCount = 0;
                        return;
                    }
                }
                // The context comes from the row's own view and is handed to openDeletedMedia.
                Context context = holder.itemView.getContext();
                adapter.openDeletedMedia(context);
                return;
            case 0:
                DocumentsAdapter adapter2 = (DocumentsAdapter) this.adapter;
                int position2 = this.position;
                RecyclerView.ViewHolder holder2 = this.holder;
                try {
                    // A positive adCounter means selection mode is on (a long press sets it to 1),
                    // so taps toggle rows instead of opening files.
                    if (DeletedContainerActivity.adCounter > 0) {
                        if (adapter2.items.get(position2).selected) {
                            ((DocumentsAdapter.DocumentViewHolder) holder2).deleteCard.setVisibility(8);
                            adapter2.items.get(position2).selected = false;
                            DeletedContainerActivity.adCounter--;
                            // When the last selected row is cleared, the counter reaches 0 and
                            // onComplete ends selection mode, so the next tap opens a file again.
                            if (DeletedContainerActivity.adCounter == 0) {
                                adapter2.selectionListener.onComplete();
                            }
                        } else {
                            ((DocumentsAdapter.DocumentViewHolder) holder2).deleteCard.setVisibility(0);
                            adapter2.items.get(position2).selected = true;
                            DeletedContainerActivity.adCounter++;
                        }
                    } else {
                        // Outside selection mode both flags are reset before opening, which lets
                        // the long-press listener start a new selection later.
                        DeletedContainerActivity.adShowPending = false;
                        DeletedContainerActivity.adCounter = 0;
                        File file = new File(adapter2.items.get(position2).path);
                        String path = String.valueOf(adapter2.items.get(position2).path);
                        File file2 = new File(path);
                        // The extension comes from the file name alone; for example, report.pdf
                        // gives pdf, which the MimeTypeMap lookup then turns into a MIME type.
                        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(file2.getName());
                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
                        // An unknown or missing extension falls back to the wildcard type, so
                        // openFile still receives a type.
                        if (mimeTypeFromExtension == null) {
                            mimeTypeFromExtension = "*/*";
                        }
                        adapter2.openFile(file, mimeTypeFromExtension);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // The summary runs after every document tap, including one that opened a file;
                // with nothing selected it reports onCancel.
                Iterable it = adapter2.items;
                Collection arrayList = new ArrayList();
                for (Object obj : it) {
                    MediaFile mediaFile = (MediaFile) obj;
                    if (mediaFile.selected) {
                        arrayList.add(obj);
                    }
                }
                if (arrayList.isEmpty()) {
                    adapter2.selectionListener.onCancel();
                    return;
                }
                // For example, with 3 of 3 items selected it calls onAllSelected, and with 2 of 3
                // it calls onProgress(2).
                if (arrayList.size() == adapter2.items.size()) {
                    adapter2.selectionListener.onAllSelected();
                    return;
                } else {
                    adapter2.selectionListener.onProgress(arrayList.size());
                    return;
                }
        }
    }
}
