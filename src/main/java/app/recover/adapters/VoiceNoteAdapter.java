/*
 * Binds a list of voice-note files to rows showing each file's time, length and a play control,
 * and drives one MediaPlayer held in a static field. A tap on a row's play icon either toggles
 * that player or releases it and starts the new file, moving currentHolder to the tapped row.
 * updatePlaybackUi then sets the seek bar, and while the file plays, handleMessage refreshes the
 * bar every 100 ms. playingPosition and currentHolder are kept together: releasePlayer and
 * onViewRecycled clear them, and onBindViewHolder reattaches the row at playingPosition.
 */
package app.recover.adapters;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.recover.files.MediaFile;
import app.recover.observer.StatusCallback;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class VoiceNoteAdapter extends RecyclerView.Adapter implements Handler.Callback {
    /**
     * Static, so one player is shared by every adapter instance; it is null before the first start
     * and after releasePlayer.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Holder showing the playing row. updatePlaybackUi dereferences it without a check.
     */
    public ViewHolder currentHolder;
    public final Handler handler;
    public final int progressMessageWhat;
    public List<MediaFile> voiceNotes;
    public StatusCallback callback;
    /**
     * Index of the row whose file is loaded in the player, or -1 for none.
     */
    public int playingPosition;
    /** The same list as voiceNotes, under the name the selection handler reads. */
    public List<MediaFile> items;
    /** The same callback as callback, under the name the selection handler reads. */
    public StatusCallback selectionListener;
    /** Reset to 0 by the fragment's onPause; playback state is playingPosition. */
    public int currentPosition;

    public VoiceNoteAdapter(List<MediaFile> voiceNotes, StatusCallback callBack) {
        this.voiceNotes = voiceNotes;
        this.callback = callBack;
        this.items = voiceNotes;
        this.selectionListener = callBack;
        // Message code used both to queue progress ticks and to match them in handleMessage.
        this.progressMessageWhat = 3698;
        this.playingPosition = -1;
        // Handler(Callback) binds to the looper of the thread that constructs the adapter, so
        // ticks run on that thread.
        this.handler = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != this.progressMessageWhat) {
            return false;
        }
        try {
            ViewHolder viewHolder = this.currentHolder;
            ProgressBar progressBar = viewHolder.seekBar;
            MediaPlayer mediaPlayer2 = mediaPlayer;
            progressBar.setProgress(mediaPlayer2.getCurrentPosition());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        this.handler.sendEmptyMessageDelayed(this.progressMessageWhat, 100);
        // A second check one second later releases the player if it is still playing but its row
        // has left the adapter (NO_POSITION).
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            MediaPlayer mediaPlayer2 = mediaPlayer;
            if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                ViewHolder viewHolder = this.currentHolder;
                if (viewHolder != null && viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    Log.d("Main", "Error: Position not initiated!");
                    releasePlayer();
                }
                Log.i("mmm", ".");
            }
        }, 1000);
        return true;
    }

    @Override
    public int getItemCount() {
        return this.voiceNotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_note_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str = "";
        ViewHolder viewHolder = (ViewHolder) holder;
        // A throwaway player is prepared synchronously on each bind just to read the file's
        // length, so every bind opens the file.
        MediaPlayer kMediaPlayer = new MediaPlayer();
        Date date = new Date(this.voiceNotes.get(position).lastModified);
        // Shows the file's modification time on a 12-hour clock, for example 02:30 PM.
        String format = new SimpleDateFormat("hh:mm aa").format(date);
        viewHolder.dateView.setText(format);
        kMediaPlayer.setAudioStreamType(3);
        // Only a prepared player knows the length; a file that cannot be read shows 0.
        boolean prepared = false;
        try {
            if (!kMediaPlayer.isPlaying()) {
                kMediaPlayer.reset();
                kMediaPlayer.setDataSource(this.voiceNotes.get(position).path);
                kMediaPlayer.prepare();
                prepared = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        TextView textView = viewHolder.audioLength;
        long duration = prepared ? kMediaPlayer.getDuration() : 0L;
        // The player is only needed to read the duration
        kMediaPlayer.release();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Example: 65000 ms gives minutes 1 and seconds 65, so the text is 1:5, while 42000 ms
        // gives 0:42. Nonzero minutes always imply at least 60 seconds, so the middle branch runs
        // whenever minutes is not 0.
        long minutes = timeUnit.toMinutes(duration);
        long seconds = timeUnit.toSeconds(duration);
        if (minutes == 0) {
            str = "0:" + seconds;
        } else if (!(seconds < 60)) {
            StringBuilder sb = new StringBuilder();
            sb.append(minutes);
            sb.append(':');
            sb.append(seconds - 60 * minutes);
            str = sb.toString();
        }
        // The elapsed part is fixed text; only the total comes from the file.
        textView.setText("0:0/" + str);
        // Rebinding the playing row makes this holder current and resumes its progress display.
        // Other rows are cleared in case the holder was reused from the playing row.
        if (position == this.playingPosition) {
            this.currentHolder = viewHolder;
            updatePlaybackUi();
        } else {
            resetHolder(viewHolder);
        }
        try {
            if (this.voiceNotes.get(position).selected) {
                // 0 and 8 are View.VISIBLE and View.GONE; the overlay marks rows picked during
                // long-press selection.
                viewHolder.cardDeleted.setVisibility(0);
            } else {
                viewHolder.cardDeleted.setVisibility(8);
            }
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        // These listeners capture the bind-time position, so each bind replaces them.
        viewHolder.cardMain.setOnClickListener(new DeletedSelectionClickListener(this, position, viewHolder));
        viewHolder.cardMain.setOnLongClickListener(new ItemLongClickListener(this, position, viewHolder));
    }

    /**
     * Copies the player's length and position onto currentHolder's seek bar. While the file plays,
     * it queues a progress tick and shows the pause icon; otherwise it removes pending ticks and
     * shows the play icon. Both currentHolder and mediaPlayer must be non-null here, since nothing
     * is caught.
     */
    public final void updatePlaybackUi() {
        ViewHolder viewHolder = this.currentHolder;
        ProgressBar progressBar = viewHolder.seekBar;
        MediaPlayer mediaPlayer2 = mediaPlayer;
        progressBar.setMax(mediaPlayer2.getDuration());
        ViewHolder viewHolder2 = this.currentHolder;
        ProgressBar progressBar2 = viewHolder2.seekBar;
        MediaPlayer mediaPlayer3 = mediaPlayer;
        progressBar2.setProgress(mediaPlayer3.getCurrentPosition());
        ViewHolder viewHolder3 = this.currentHolder;
        viewHolder3.seekBar.setEnabled(true);
        MediaPlayer mediaPlayer4 = mediaPlayer;
        if (mediaPlayer4.isPlaying()) {
            this.handler.sendEmptyMessageDelayed(this.progressMessageWhat, 100);
            ViewHolder viewHolder4 = this.currentHolder;
            viewHolder4.playIcon.setImageResource(R.drawable.ic_baseline_pause_24);
            return;
        }
        this.handler.removeMessages(this.progressMessageWhat);
        ViewHolder viewHolder5 = this.currentHolder;
        viewHolder5.playIcon.setImageResource(R.drawable.ic_baseline_play_arrow_24);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the playing row's holder is cleared. Playback goes on, and onBindViewHolder
        // attaches a new holder when that position is bound again.
        if (this.playingPosition == viewHolder.getAdapterPosition()) {
            resetHolder(this.currentHolder);
            this.currentHolder = null;
        }
    }

    /** resetHolder under the name the fragment calls. */
    public final void resetViewHolder(ViewHolder holder) {
        resetHolder(holder);
    }

    public final void resetHolder(ViewHolder holder) {
        try {
            // Ticks stop only for the current holder, so clearing any other row leaves the playing
            // row's bar updating.
            if (holder == this.currentHolder) {
                this.handler.removeMessages(this.progressMessageWhat);
            }
            holder.seekBar.setEnabled(false);
            holder.seekBar.setProgress(0);
            holder.playIcon.setImageResource(R.drawable.ic_baseline_play_arrow_24);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shared player without releasing the old one; the row-change path in onClick
     * releases it first. prepare() blocks until the file is ready, and any failure is only
     * logged.
     */
    public static final void startPlayback(VoiceNoteAdapter adapter, String path) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(adapter, 1));
            mediaPlayer.start();
        } catch (Throwable thrown) {
            thrown.printStackTrace();
        }
    }

    /**
     * mediaPlayer must be non-null here; the callers shown check it first. Setting playingPosition
     * to -1 means no row matches it on the next bind.
     */
    public final void releasePlayer() {
        ViewHolder viewHolder = this.currentHolder;
        if (viewHolder != null) {
            resetHolder(viewHolder);
        }
        MediaPlayer mediaPlayer2 = mediaPlayer;
        mediaPlayer2.release();
        mediaPlayer = null;
        this.playingPosition = -1;
    }

    /**
     * Formats the same way as the length text in onBindViewHolder, so 125000 ms gives 2:5. The
     * empty string would need nonzero minutes under 60 seconds, which the conversion never
     * produces.
     */
    public final String formatDuration(int duration) {
        String str = "";
        long duration2 = (long) duration;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration2);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration2);
        if (minutes == 0) {
            return "0:" + seconds;
        } else if (seconds < 60) {
            return str;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(minutes);
            sb.append(':');
            sb.append(seconds - 60 * minutes);
            return sb.toString();
        }
    }

    /**
     * Inner, non-static class, so its listeners reach the adapter's playback state through
     * VoiceNoteAdapter.this.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        public ImageView playIcon;
        public final CardView cardMain;
        public final TextView audioLength;
        public final CardView cardDeleted;
        /** The same view as cardDeleted, under the name the selection handler reads. */
        public final CardView deleteCard;
        public final TextView dateView;
        public SeekBar seekBar;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.playIcon);
            this.playIcon = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.cardMain);
            this.cardMain = (CardView) findViewById2;
            View findViewById3 = view.findViewById(R.id.audioLength);
            this.audioLength = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.cardDeleted);
            this.cardDeleted = (CardView) findViewById4;
            this.deleteCard = this.cardDeleted;
            View findViewById5 = view.findViewById(R.id.date);
            this.dateView = (TextView) findViewById5;
            // Only the play icon starts playback; taps elsewhere on the card go to the selection
            // listener set in onBindViewHolder.
            this.playIcon.setOnClickListener(this);
            View findViewById6 = view.findViewById(R.id.seekBar);
            SeekBar seekBar2 = (SeekBar) findViewById6;
            this.seekBar = seekBar2;
            seekBar2.setOnSeekBarChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while selection mode is active.
            if (!DeletedContainerActivity.adShowPending) {
                int position = getAdapterPosition();
                VoiceNoteAdapter adapter = VoiceNoteAdapter.this;
                boolean handled = false;
                // Same row: toggle between pause and play. A failure, such as a null player,
                // leaves handled false, so a fresh player is started below.
                if (position == adapter.playingPosition) {
                    try {
                        MediaPlayer player = VoiceNoteAdapter.mediaPlayer;
                        if (player.isPlaying()) {
                            MediaPlayer player2 = VoiceNoteAdapter.mediaPlayer;
                            player2.pause();
                        } else {
                            MediaPlayer player3 = VoiceNoteAdapter.mediaPlayer;
                            player3.start();
                        }
                        handled = true;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Different row: clear the old row's bar, release the old player before
                    // startPlayback replaces it, and make this holder current.
                    adapter.playingPosition = getAdapterPosition();
                    if (VoiceNoteAdapter.mediaPlayer != null) {
                        if (adapter.currentHolder != null) {
                            adapter.resetHolder(adapter.currentHolder);
                        }
                        MediaPlayer player4 = VoiceNoteAdapter.mediaPlayer;
                        player4.release();
                    }
                    adapter.currentHolder = this;
                }
                // Start a fresh player when toggling the current one was not possible
                if (!handled) {
                    // String.valueOf turns a null path into the text "null" rather than throwing
                    // here.
                    String path = String.valueOf(adapter.voiceNotes.get(adapter.playingPosition).path);
                    VoiceNoteAdapter.startPlayback(adapter, path);
                }
                // Refreshes the bar and icon for the new state and starts or stops the progress
                // ticks.
                VoiceNoteAdapter.this.updatePlaybackUi();
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
            // Only the user's drags seek. The handler's own setProgress calls arrive with fromUser
            // false, so they don't feed back into seekTo.
            if (fromUser) {
                MediaPlayer player = VoiceNoteAdapter.mediaPlayer;
                player.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar2) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar2) {
        }
    }
}
