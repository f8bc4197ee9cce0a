/*
 * Starts image selection on a long press. If no selection is pending, it sets adCounter to 1 and
 * sets adShowPending, marks the item selected and shows its delete overlay. It then reports the
 * selected count through the callback with the same three-way rule as the tap listener.
 */
package app.recover.adapters;

import android.view.View;

import app.recover.files.MediaFile;

import com.app.recover.activities.DeletedContainerActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PostItemLongClickListener implements View.OnLongClickListener {
    public final ImagesAdapter.ImageViewHolder f$0;
    public final ImagesAdapter f$1;
    public final int f$2;

    public PostItemLongClickListener(ImagesAdapter.ImageViewHolder imageViewHolder, ImagesAdapter imagesAdapter, int i) {
        this.f$0 = imageViewHolder;
        this.f$1 = imagesAdapter;
        this.f$2 = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ImagesAdapter.ImageViewHolder postHolder = this.f$0;
        ImagesAdapter this$0 = this.f$1;
        int i = this.f$2;
        Intrinsics.checkNotNullParameter(postHolder, "$postHolder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            // A long press while selection is already active changes nothing and only reports the
            // current count.
            if (!DeletedContainerActivity.adShowPending) {
                DeletedContainerActivity.adCounter = 1;
                DeletedContainerActivity.adShowPending = true;
                postHolder.deleteLayout.setVisibility(0);
                this$0.images.get(i).selected = true;
            }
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
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press so no click follows it.
        return true;
    }
}
