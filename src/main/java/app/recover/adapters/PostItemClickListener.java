/*
 * Handles a tap on an ImagesAdapter row, with the adapter, position and holders captured when the
 * listener is built. A positive DeletedContainerActivity.adCounter means selection is active, so
 * the tap toggles the item's selected flag, its delete overlay and the counter. Otherwise it
 * clears the selection flags and opens DisplayMediaActivity for the item. Either way it then
 * counts the selected items and reports the result through the adapter's callback.
 */
package app.recover.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recover.files.MediaFile;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.DisplayMediaActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PostItemClickListener implements View.OnClickListener {
    public final ImagesAdapter f$0;
    public final int f$1;
    public final ImagesAdapter.ImageViewHolder f$2;
    public final RecyclerView.ViewHolder f$3;

    public PostItemClickListener(ImagesAdapter imagesAdapter, int i, ImagesAdapter.ImageViewHolder imageViewHolder, RecyclerView.ViewHolder viewHolder) {
        this.f$0 = imagesAdapter;
        this.f$1 = i;
        this.f$2 = imageViewHolder;
        this.f$3 = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagesAdapter this$0 = this.f$0;
        int i = this.f$1;
        ImagesAdapter.ImageViewHolder postHolder = this.f$2;
        RecyclerView.ViewHolder holder = this.f$3;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(postHolder, "$postHolder");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        try {
            DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            Log.e("TAG_", "onBindViewHolder: " + DeletedContainerActivity.adCounter);
            // Example: with adCounter 1 and this item selected, the tap deselects it and drops the
            // counter to 0, the count below is 0 so onCancel fires, and the next tap opens the
            // viewer.
            if (DeletedContainerActivity.adCounter > 0) {
                DeletedContainerActivity.backAdShown = false;
                if (this$0.images.get(i).selected) {
                    postHolder.deleteLayout.setVisibility(8);
                    this$0.images.get(i).selected = false;
                    DeletedContainerActivity.adCounter--;
                } else {
                    postHolder.deleteLayout.setVisibility(0);
                    this$0.images.get(i).selected = true;
                    DeletedContainerActivity.adCounter++;
                }
            } else {
                DeletedContainerActivity.adShowPending = false;
                DeletedContainerActivity.adCounter = 0;
                // The intent carries the item's path, name and isVideo flag under three extra keys
                // and uses the tapped row's context.
                Intent intent = new Intent(holder.itemView.getContext(), DisplayMediaActivity.class);
                intent.putExtra("EXTRA_COMPLETE_PATH", this$0.images.get(i).path);
                intent.putExtra("EXTRA_FILE_NAME", this$0.images.get(i).name);
                intent.putExtra("EXTRA_MEDIA_TYPE", this$0.images.get(i).isVideo);
                intent.setFlags(536870912);
                postHolder.itemView.getContext().startActivity(intent);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // No selected items calls onCancel, every item selected calls onAllSelected, and anything
        // else calls onProgress with the count, so 3 of 10 selected gives onProgress(3).
        Iterable iterable = this$0.images;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            MediaFile it = (MediaFile) obj;
            if (it.selected) {
                arrayList.add(obj);
            }
        }
        if (arrayList.isEmpty()) {
            this$0.callback.onCancel();
        } else if (arrayList.size() == this$0.images.size()) {
            this$0.callback.onAllSelected();
        } else {
            this$0.callback.onProgress(arrayList.size());
        }
    }
}
