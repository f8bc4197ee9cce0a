/*
 * Starts a status selection on a long press: unless one is already under way, it sets
 * StatusSaverActivity.clickCount to 1, raises adLoading, and marks the pressed item selected with
 * its overlay visible. It then counts all selected items, reports none, all or some to the
 * adapter's StatusCallback, and consumes the press by returning true.
 */
package app.recover.adapters;

import android.util.Log;
import android.view.View;

import com.app.recover.activities.StatusSaverActivity;

import app.recover.files.MediaFile;

import java.util.ArrayList;
import java.util.Collection;

public final class StatusItemLongClickListener implements View.OnLongClickListener {
    public final ImagesAdapter2.ImageViewHolder postHolder;
    public final ImagesAdapter2 adapter;
    public final int position;

    public StatusItemLongClickListener(ImagesAdapter2.ImageViewHolder holder, ImagesAdapter2 imagesAdapter2, int i) {
        this.postHolder = holder;
        this.adapter = imagesAdapter2;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ImagesAdapter2.ImageViewHolder imageViewHolder = this.postHolder;
        ImagesAdapter2 imagesAdapter2 = this.adapter;
        int i = this.position;
        try {
            // While adLoading is true a long press changes nothing; StatusItemClickListener clears
            // it when a tap opens the viewer.
            if (!StatusSaverActivity.adLoading) {
                StatusSaverActivity.clickCount = 1;
                StringBuilder builder = new StringBuilder("Selected New ");
                builder.append(StatusSaverActivity.clickCount);
                Log.e("SaveMedia", builder.toString());
                StatusSaverActivity.adLoading = true;
                imageViewHolder.deleteLayout.setVisibility(0);
                imagesAdapter2.items.get(i).selected = true;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // A first long press on one of four items reports onProgress(1), while on a one-item list
        // it reports onAllSelected.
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
        return true;
    }
}
