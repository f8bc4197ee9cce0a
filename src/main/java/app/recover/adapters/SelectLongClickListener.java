/*
 * Starts audio selection on a long press of a row card. It stops any audio that is playing, sets
 * adCounter to 1 and sets adShowPending, then marks the item selected and shows its overlay. It
 * then reports the selected count through the callback.
 */
package app.recover.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;
import android.view.View;

import app.recover.files.MediaFile;

import com.app.recover.activities.DeletedContainerActivity;

import java.util.ArrayList;

public final class SelectLongClickListener implements View.OnLongClickListener {
    public final AudioAdapter f$0;
    public final int f$1;
    public final AudioAdapter.AudioViewHolder f$2;

    public SelectLongClickListener(AudioAdapter audioAdapter, int i, AudioAdapter.AudioViewHolder audioViewHolder) {
        this.f$0 = audioAdapter;
        this.f$1 = i;
        this.f$2 = audioViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        AudioAdapter this$0 = this.f$0;
        int i = this.f$1;
        AudioAdapter.AudioViewHolder holder = this.f$2;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        try {
            DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            if (!DeletedContainerActivity.adShowPending) {
                MediaPlayer player = AudioAdapter.mediaPlayer;
                // Checking the player first meets stopPlayback's need for a non-null mediaPlayer;
                // a paused player is left alone.
                if (player != null && player.isPlaying()) {
                    this$0.stopPlayback();
                }
                DeletedContainerActivity.adCounter = 1;
                // While adShowPending is set the play icon ignores taps, until a card tap outside
                // selection clears it.
                DeletedContainerActivity.adShowPending = true;
                this$0.items.get(i).selected = true;
                holder.cardDeleted.setVisibility(0);
            }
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
        // Returning true consumes the long press so the card's click listener does not also run.
        return true;
    }
}
