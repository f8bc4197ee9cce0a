/*
 * Handles a long press on a voice-note row by entering selection mode: it stops any shared
 * playback, raises the activity's ad flags, marks the pressed item as selected and shows its
 * overlay card. It then counts the adapter's selected items and tells the adapter's callback
 * whether none, all or only some are selected. The position and holder are captured when the row
 * is bound, so the listener acts on that bind-time index.
 */
package app.recover.adapters;

import android.media.MediaPlayer;
import android.view.View;

import app.recover.files.MediaFile;

import com.app.recover.activities.DeletedContainerActivity;

import java.util.ArrayList;
import java.util.List;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int position;

    public final VoiceNoteAdapter.ViewHolder holder;

    public final VoiceNoteAdapter adapter;

    public ItemLongClickListener(VoiceNoteAdapter voiceNoteAdapter, int i, VoiceNoteAdapter.ViewHolder viewHolder) {
        this.adapter = voiceNoteAdapter;
        this.position = i;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        VoiceNoteAdapter adapter = this.adapter;
        int position = this.position;
        VoiceNoteAdapter.ViewHolder holder = this.holder;
        try {
            // Once the flag is set, later long presses skip this block and only re-report the
            // count, and ViewHolder.onClick ignores taps while it stays true.
            if (!DeletedContainerActivity.adShowPending) {
                MediaPlayer player = VoiceNoteAdapter.mediaPlayer;
                if (player != null && player.isPlaying()) {
                    adapter.releasePlayer();
                }
                DeletedContainerActivity.adCounter = 1;
                DeletedContainerActivity.adShowPending = true;
                adapter.voiceNotes.get(position).selected = true;
                holder.cardDeleted.setVisibility(0);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        Iterable<MediaFile> iterable = adapter.voiceNotes;
        List<MediaFile> arrayList = new ArrayList<>();
        for (MediaFile mediaFile : iterable) {
            if (mediaFile.selected) {
                arrayList.add(mediaFile);
            }
        }
        if (arrayList.isEmpty()) {
            adapter.callback.onCancel();
        } else if (arrayList.size() == adapter.voiceNotes.size()) {
            adapter.callback.onAllSelected();
        } else {
            adapter.callback.onProgress(arrayList.size());
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
