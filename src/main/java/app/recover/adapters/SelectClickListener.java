/*
 * Handles a tap on an audio row card, toggling selection while adCounter is positive, much like
 * the image tap listener. Outside selection it opens nothing and only clears adShowPending and
 * adCounter. Playback stays on the play icon.
 */
package app.recover.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.recover.files.MediaFile;

import com.app.recover.activities.DeletedContainerActivity;

import java.util.ArrayList;

public final class SelectClickListener implements View.OnClickListener {
    public final AudioAdapter f$0;
    public final int f$1;
    public final AudioAdapter.AudioViewHolder f$2;

    public SelectClickListener(AudioAdapter audioAdapter, int i, AudioAdapter.AudioViewHolder audioViewHolder) {
        this.f$0 = audioAdapter;
        this.f$1 = i;
        this.f$2 = audioViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioAdapter this$0 = this.f$0;
        int i = this.f$1;
        AudioAdapter.AudioViewHolder holder = this.f$2;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        try {
            DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            if (DeletedContainerActivity.adCounter > 0) {
                if (this$0.items.get(i).selected) {
                    holder.cardDeleted.setVisibility(8);
                    this$0.items.get(i).selected = false;
                    DeletedContainerActivity.adCounter--;
                    // Deselecting the last item calls onComplete here; the scan below then finds
                    // nothing selected, so onCancel follows in the same tap.
                    if (DeletedContainerActivity.adCounter == 0) {
                        this$0.callback.onComplete();
                    }
                } else {
                    holder.cardDeleted.setVisibility(0);
                    this$0.items.get(i).selected = true;
                    DeletedContainerActivity.adCounter++;
                }
            } else {
                // Clearing adShowPending lets play-icon taps work again.
                DeletedContainerActivity.adShowPending = false;
                DeletedContainerActivity.adCounter = 0;
            }
            // Example: 4 rows with 2 selected gives onProgress(2), and 4 of 4 gives onAllSelected.
            Iterable iterable = this$0.items;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                MediaFile it = (MediaFile) obj;
                if (it.selected) {
                    arrayList.add(obj);
                }
            }
            if (arrayList.isEmpty()) {
                this$0.callback.onCancel();
            } else if (arrayList.size() == this$0.items.size()) {
                this$0.callback.onAllSelected();
            } else {
                this$0.callback.onProgress(arrayList.size());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
