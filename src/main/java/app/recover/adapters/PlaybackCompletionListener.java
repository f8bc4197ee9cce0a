/*
 * Completion callback shared by two adapters: $r8$classId picks the target, with 0 calling
 * stopPlayback on an AudioAdapter and any other value calling releasePlayer on a VoiceNoteAdapter.
 */
package app.recover.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int $r8$classId;
    public final RecyclerView.Adapter f$0;

    public PlaybackCompletionListener(RecyclerView.Adapter obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int classId = this.$r8$classId;
        // f$0 is cast by id, so an adapter of the other type paired with this id throws
        // ClassCastException.
        if (classId == 0) {
            AudioAdapter this$0 = (AudioAdapter) this.f$0;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.stopPlayback();
            return;
        }
        VoiceNoteAdapter this$02 = (VoiceNoteAdapter) this.f$0;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        this$02.releasePlayer();
    }
}
