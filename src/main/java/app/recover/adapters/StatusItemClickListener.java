/*
 * Handles a tap on a status thumbnail from ImagesAdapter2, using static fields on
 * StatusSaverActivity as selection state shared with StatusItemLongClickListener. While clickCount
 * is positive, a tap toggles the item's selected flag and overlay and adjusts the count.
 * Otherwise, if adShown is false, the tap resets that state and starts the adapter's viewer
 * activity with the item's path, name and video flag. The adapter's StatusCallback is then told
 * how many items are selected.
 */
package app.recover.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.activities.StatusSaverActivity;

import app.recover.files.MediaFile;

import java.util.ArrayList;
import java.util.Collection;

public final class StatusItemClickListener implements View.OnClickListener {
    public final ImagesAdapter2 adapter;
    public final int position;
    public final ImagesAdapter2.ImageViewHolder postHolder;
    public final RecyclerView.ViewHolder holder;

    public StatusItemClickListener(ImagesAdapter2 imagesAdapter2, int i, ImagesAdapter2.ImageViewHolder imageViewHolder, RecyclerView.ViewHolder viewHolder) {
        this.adapter = imagesAdapter2;
        this.position = i;
        this.postHolder = imageViewHolder;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagesAdapter2 imagesAdapter2 = this.adapter;
        int i = this.position;
        ImagesAdapter2.ImageViewHolder imageViewHolder = this.postHolder;
        RecyclerView.ViewHolder viewHolder = this.holder;
        try {
            if (StatusSaverActivity.clickCount > 0) {
                // A toggle tap clears adShown, so the first plain tap after the selection ends can
                // open the viewer.
                StatusSaverActivity.adShown = false;
                if (imagesAdapter2.items.get(i).selected) {
                    StringBuilder builder = new StringBuilder("isAlready Selected ");
                    imageViewHolder.deleteLayout.setVisibility(8);
                    imagesAdapter2.items.get(i).selected = false;
                    // No onComplete is called when the count reaches 0 here; the callback learns
                    // of it only through the summary below.
                    StatusSaverActivity.clickCount--;
                    Log.e("SaveMedia", builder.append(StatusSaverActivity.clickCount).toString());
                } else {
                    StringBuilder builder2 = new StringBuilder("Selected New ");
                    imageViewHolder.deleteLayout.setVisibility(0);
                    imagesAdapter2.items.get(i).selected = true;
                    StatusSaverActivity.clickCount++;
                    Log.e("SaveMedia", builder2.append(StatusSaverActivity.clickCount).toString());
                }
            } else if (!StatusSaverActivity.adShown) {
                // Within this listener, only a toggle tap sets adShown back to false.
                StatusSaverActivity.adShown = true;
                // Clearing adLoading lets the next long press start a selection again.
                StatusSaverActivity.adLoading = false;
                StatusSaverActivity.clickCount = 0;
                Intent intent = new Intent(viewHolder.itemView.getContext(), imagesAdapter2.viewer);
                // The extras carry the item's path, name and isVideo flag under these three keys.
                intent.putExtra("EXTRA_COMPLETE_PATH", imagesAdapter2.items.get(i).path);
                intent.putExtra("EXTRA_FILE_NAME", imagesAdapter2.items.get(i).name);
                intent.putExtra("EXTRA_MEDIA_TYPE", imagesAdapter2.items.get(i).isVideo);
                intent.setFlags(536870912);
                imageViewHolder.itemView.getContext().startActivity(intent);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Counts every selected item; for example, 2 of 5 selected gives onProgress(2), and none
        // selected gives onCancel.
        Iterable it = imagesAdapter2.items;
        Collection arrayList = new ArrayList();
        for (Object obj : it) {
            MediaFile mediaFile = (MediaFile) obj;
            if (mediaFile.selected) {
                arrayList.add(obj);
            }
        }
        if (arrayList.isEmpty()) {
            imagesAdapter2.selectionListener.onCancel();
        } else if (arrayList.size() == imagesAdapter2.items.size()) {
            imagesAdapter2.selectionListener.onAllSelected();
        } else {
            imagesAdapter2.selectionListener.onProgress(arrayList.size());
        }
    }
}
