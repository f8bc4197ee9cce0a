/*
 * Shows audio files as rows with a play icon, seek bar, length and time of day, and plays one file
 * at a time through one static MediaPlayer shared by every adapter instance. A tap on a play icon
 * either toggles pause for the row at playingPosition, or releases the current player and starts a
 * new one for the tapped row. currentHolder is the row whose controls follow that player.
 * updateControls and handleMessage keep its seek bar in step with a progress message that renews
 * itself every 100 ms until resetViewHolder or a paused player removes it. Taps and long presses
 * on a row's card go to SelectClickListener and SelectLongClickListener, which share selection
 * state through static fields of DeletedContainerActivity.
 */
package app.recover.adapters;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AudioAdapter extends RecyclerView.Adapter implements Handler.Callback {
    /**
     * Static, so one player serves all adapter instances; null until the first startPlayback and
     * again after stopPlayback, and the checkNotNull calls on it throw while it is null.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Row whose icon and seek bar mirror mediaPlayer; set when a row starts playing or the playing
     * row is rebound, and cleared when that row is recycled.
     */
    public AudioViewHolder currentHolder;
    public StatusCallback callback;
    /**
     * Adapter index of the row that owns mediaPlayer, or -1 when nothing is playing; the
     * constructor and stopPlayback set the -1.
     */
    public int playingPosition;
    /**
     * Message.what code of the progress tick; handleMessage ignores other codes, and
     * removeMessages with this code stops the ticks.
     */
    public final int progressMessage = 1845;
    /**
     * Built with this adapter as its callback, so ticks run through handleMessage on the looper of
     * the thread that creates the adapter.
     */
    public final Handler handler = new Handler(this);
    public List<MediaFile> items;
    /** Reset to 0 by the fragment's onPause; playback state is playingPosition. */
    public int currentPosition;

    /**
     * Holds one row's views, listens to its own play icon and seek bar, and reaches the shared
     * player state through AudioAdapter.this.
     */
    public final class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        public final CardView cardDeleted;
        public final CardView cardMain;
        public final TextView dateText;
        public final TextView lengthText;
        public ImageView playIcon;
        public SeekBar seekBar;

        /**
         * Drags need no start or stop handling, because onProgressChanged already seeks on each
         * change the user makes.
         */
        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStartTrackingTouch(SeekBar seekBar) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStopTrackingTouch(SeekBar seekBar) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        }

        /**
         * Looks up each child view once; a layout missing one of these ids fails here through
         * checkNotNullExpressionValue rather than later on use.
         */
        public AudioViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.playIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.playIcon)");
            this.playIcon = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.cardMain);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.cardMain)");
            this.cardMain = (CardView) findViewById2;
            View findViewById3 = view.findViewById(R.id.audioLength);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.audioLength)");
            this.lengthText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.cardDeleted);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.cardDeleted)");
            this.cardDeleted = (CardView) findViewById4;
            View findViewById5 = view.findViewById(R.id.date);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.date)");
            TextView textView = (TextView) findViewById5;
            this.dateText = textView;
            // Only the play icon starts playback; taps on cardMain get the selection listeners
            // wired in onBindViewHolder.
            this.playIcon.setOnClickListener(this);
            View findViewById6 = view.findViewById(R.id.seekBar);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.seekBar)");
            SeekBar seekBar = (SeekBar) findViewById6;
            this.seekBar = seekBar;
            seekBar.setOnSeekBarChangeListener(this);
        }

        /**
         * Compares the tapped row with playingPosition: the same row toggles pause and start on
         * the existing player, while another row ends the old playback and starts new playback for
         * itself.
         */
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            // The long-press listeners set adShowPending when selection starts, so play taps are
            // ignored while rows are being selected.
            if (DeletedContainerActivity.adShowPending) {
                return;
            }
            if (getAdapterPosition() == AudioAdapter.this.playingPosition) {
                try {
                    MediaPlayer player = AudioAdapter.mediaPlayer;
                    Intrinsics.checkNotNull(player);
                    if (player.isPlaying()) {
                        MediaPlayer player2 = AudioAdapter.mediaPlayer;
                        Intrinsics.checkNotNull(player2);
                        player2.pause();
                    } else {
                        MediaPlayer player3 = AudioAdapter.mediaPlayer;
                        Intrinsics.checkNotNull(player3);
                        player3.start();
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException here, such as checkNotNull failing on a null mediaPlayer
                    // or a call on a player in the wrong state, is handled by releasing any player
                    // and starting a fresh one for the same item.
                    e.printStackTrace();
                    AudioAdapter audioAdapter = AudioAdapter.this;
                    if (AudioAdapter.mediaPlayer != null) {
                        AudioAdapter.mediaPlayer.release();
                    }
                    AudioAdapter.startPlayback(audioAdapter, String.valueOf(audioAdapter.items.get(audioAdapter.playingPosition).path));
                }
            } else {
                // Set before startPlayback, because the path lookup below reads the item at
                // playingPosition.
                AudioAdapter.this.playingPosition = getAdapterPosition();
                if (AudioAdapter.mediaPlayer != null) {
                    // The old row is reset while it is still currentHolder, so its progress ticks
                    // are removed before its player is released.
                    AudioViewHolder audioViewHolder = AudioAdapter.this.currentHolder;
                    if (audioViewHolder != null) {
                        AudioAdapter.this.resetViewHolder(audioViewHolder);
                    }
                    MediaPlayer player4 = AudioAdapter.mediaPlayer;
                    Intrinsics.checkNotNull(player4);
                    player4.release();
                }
                AudioAdapter audioAdapter2 = AudioAdapter.this;
                // Becomes currentHolder before playback starts, because updateControls below reads
                // it.
                audioAdapter2.currentHolder = this;
                AudioAdapter.startPlayback(audioAdapter2, String.valueOf(audioAdapter2.items.get(audioAdapter2.playingPosition).path));
            }
            // Runs after both branches.
            AudioAdapter.this.updateControls();
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            // Only user changes seek; setProgress calls from handleMessage and updateControls
            // arrive with the flag false, so they don't feed back into seekTo. Progress is in
            // milliseconds, since updateControls sets the maximum to the duration.
            if (z) {
                MediaPlayer player = AudioAdapter.mediaPlayer;
                Intrinsics.checkNotNull(player);
                player.seekTo(i);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * items is stored as given, so the selection listeners change the caller's MediaFile objects;
     * playingPosition starts at -1 so no row counts as playing.
     */
    public AudioAdapter(List<MediaFile> items, StatusCallback callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.items = items;
        this.callback = callBack;
        this.playingPosition = -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…io_layout, parent, false)");
        return new AudioViewHolder(view);
    }

    /**
     * When the playing row is recycled, its controls are cleared and currentHolder dropped so
     * later updates stop reaching a view that may be rebound to another item; the player keeps
     * running.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        AudioViewHolder holder = (AudioViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.playingPosition == holder.getAdapterPosition()) {
            resetViewHolder(this.currentHolder);
            this.currentHolder = null;
        }
    }

    /**
     * Fills one row: reads the clip length with a temporary player, shows the time of day,
     * restores or clears the playback controls, shows the selection overlay and attaches listeners
     * for this position.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AudioViewHolder holder = (AudioViewHolder) viewHolder;
        // A separate player is prepared only to read the clip's duration.
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(3);
        // Only a prepared player knows the length; a file that cannot be read shows 0.
        boolean prepared = false;
        try {
            if (!player.isPlaying()) {
                player.reset();
                player.setDataSource(this.items.get(i).path);
                // prepare is synchronous, so each bind reads the file on the calling thread before
                // the row is shown.
                player.prepare();
                prepared = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        TextView lengthView = holder.lengthText;
        int duration = prepared ? player.getDuration() : 0;
        // Released right after the duration is read, so a bind leaves no extra player open; it
        // never touches the shared mediaPlayer.
        player.release();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long millis = duration;
        // Both values are totals for the whole clip: 75000 ms gives minutes 1 and seconds 75,
        // which the last branch turns into 1:15, while 45000 ms gives 0:45; seconds are not
        // zero-padded, so 65000 ms gives 1:5.
        long minutes = unit.toMinutes(millis);
        long seconds = unit.toSeconds(millis);
        String length;
        if (minutes == 0L) {
            length = new StringBuilder().append("0:").append(seconds).toString();
        } else if (seconds < 60L) {
            length = "";
        } else {
            seconds -= 60 * minutes;
            length = new StringBuilder().append(minutes).append(":").append(seconds).toString();
        }
        // The played part always reads 0:0 in this text and only the seek bar moves during
        // playback, so a 75000 ms clip shows 0:0/1:15.
        lengthView.setText("0:0/" + length);
        Date date = new Date(this.items.get(i).lastModified);
        // Gives a 12-hour time with an AM or PM marker, in the default locale and time zone and
        // with no date; in an English locale 15:07 reads 03:07 PM.
        String formattedDate = new SimpleDateFormat("hh:mm aa").format(date);
        Intrinsics.checkNotNullExpressionValue(formattedDate, "format.format(lastModified)");
        holder.dateText.setText(formattedDate);
        // Rows are reused, so the playing row is rebound with live controls and every other row is
        // reset, or a reused view would keep another item's progress and pause icon.
        if (i == this.playingPosition) {
            this.currentHolder = holder;
            updateControls();
        } else {
            resetViewHolder(holder);
        }
        try {
            // The overlay follows the item's selected flag, so a selection survives scrolling.
            if (this.items.get(i).selected) {
                holder.cardDeleted.setVisibility(0);
            } else {
                holder.cardDeleted.setVisibility(8);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Rebuilt on each bind with the bind-time position i and holder, so they address the right
        // item only until items changes and the row is rebound.
        holder.cardMain.setOnClickListener(new SelectClickListener(this, i, holder));
        holder.cardMain.setOnLongClickListener(new SelectLongClickListener(this, i, holder));
    }

    /**
     * Clears the current row's controls and ticks, releases the player and nulls it, and sets
     * playingPosition to -1 so the next tap on any row starts fresh; currentHolder is left as it
     * is. mediaPlayer must be non-null, since checkNotNull throws otherwise.
     */
    public final void stopPlayback() {
        AudioViewHolder audioViewHolder = this.currentHolder;
        if (audioViewHolder != null) {
            resetViewHolder(audioViewHolder);
        }
        MediaPlayer mediaPlayer2 = mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer2);
        mediaPlayer2.release();
        mediaPlayer = null;
        this.playingPosition = -1;
    }

    /**
     * Same rules as the length text in onBindViewHolder: 45000 gives 0:45, and 125000 gives
     * minutes 2 and seconds 125, minus 120, so 2:5.
     */
    public final String formatDuration(int i) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long millis = i;
        long minutes = unit.toMinutes(millis);
        long seconds = unit.toSeconds(millis);
        StringBuilder builder;
        String separator;
        if (minutes == 0L) {
            builder = new StringBuilder();
            separator = "0:";
        } else {
            if (seconds < 60L) {
                return "";
            }
            seconds -= 60 * minutes;
            builder = new StringBuilder();
            builder.append(minutes);
            separator = ":";
        }
        return builder.append(separator).append(seconds).toString();
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (msg.what != this.progressMessage) {
            return false;
        }
        try {
            AudioViewHolder audioViewHolder = this.currentHolder;
            Intrinsics.checkNotNull(audioViewHolder);
            ProgressBar progressBar = audioViewHolder.seekBar;
            MediaPlayer mediaPlayer2 = mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer2);
            progressBar.setProgress(mediaPlayer2.getCurrentPosition());
        } catch (RuntimeException e) {
            // A null currentHolder or mediaPlayer fails checkNotNull here and is only logged, and
            // the next tick is still scheduled.
            e.printStackTrace();
        }
        this.handler.sendEmptyMessageDelayed(this.progressMessage, 100L);
        // Each tick also posts a check one second later on the main looper that stops playback
        // when the current row has no adapter position.
        new Handler(Looper.getMainLooper()).postDelayed(() -> { if (mediaPlayer != null && mediaPlayer.isPlaying() && currentHolder != null && currentHolder.getAdapterPosition() == RecyclerView.NO_POSITION) stopPlayback(); }, 1000L);
        return true;
    }

    /**
     * Makes currentHolder match mediaPlayer: range 0 to the duration in milliseconds, current
     * position and enabled seek bar, then a pause icon and a started tick while playing, or a play
     * icon and removed ticks while paused. Both fields must be non-null; nothing here catches the
     * checkNotNull failure.
     */
    public final void updateControls() {
        ImageView imageView;
        int iconRes;
        AudioViewHolder audioViewHolder = this.currentHolder;
        Intrinsics.checkNotNull(audioViewHolder);
        ProgressBar progressBar = audioViewHolder.seekBar;
        MediaPlayer mediaPlayer2 = mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer2);
        progressBar.setMax(mediaPlayer2.getDuration());
        AudioViewHolder audioViewHolder2 = this.currentHolder;
        Intrinsics.checkNotNull(audioViewHolder2);
        ProgressBar progressBar2 = audioViewHolder2.seekBar;
        MediaPlayer mediaPlayer3 = mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer3);
        progressBar2.setProgress(mediaPlayer3.getCurrentPosition());
        AudioViewHolder audioViewHolder3 = this.currentHolder;
        Intrinsics.checkNotNull(audioViewHolder3);
        audioViewHolder3.seekBar.setEnabled(true);
        MediaPlayer mediaPlayer4 = mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer4);
        if (mediaPlayer4.isPlaying()) {
            this.handler.sendEmptyMessageDelayed(this.progressMessage, 100L);
            AudioViewHolder audioViewHolder4 = this.currentHolder;
            Intrinsics.checkNotNull(audioViewHolder4);
            imageView = audioViewHolder4.playIcon;
            iconRes = R.drawable.ic_baseline_pause_24;
        } else {
            this.handler.removeMessages(this.progressMessage);
            AudioViewHolder audioViewHolder5 = this.currentHolder;
            Intrinsics.checkNotNull(audioViewHolder5);
            imageView = audioViewHolder5.playIcon;
            iconRes = R.drawable.ic_baseline_play_arrow_24;
        }
        imageView.setImageResource(iconRes);
    }

    /**
     * Returns a row to its idle look with the seek bar disabled at 0 and a play icon. Ticks are
     * removed only for currentHolder, so resetting another reused row leaves live progress
     * running; a null holder fails checkNotNull and is only logged.
     */
    public final void resetViewHolder(AudioViewHolder audioViewHolder) {
        try {
            if (audioViewHolder == this.currentHolder) {
                this.handler.removeMessages(this.progressMessage);
            }
            Intrinsics.checkNotNull(audioViewHolder);
            audioViewHolder.seekBar.setEnabled(false);
            audioViewHolder.seekBar.setProgress(0);
            audioViewHolder.playIcon.setImageResource(R.drawable.ic_baseline_play_arrow_24);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and given the adapter explicitly; replaces the static mediaPlayer with a new player
     * for audioPath, prepares it synchronously, routes its completion to stopPlayback through
     * PlaybackCompletionListener with id 0, and starts it.
     */
    public static final void startPlayback(AudioAdapter this$0, String audioPath) {
        try {
            Objects.requireNonNull(this$0);
            MediaPlayer mediaPlayer2 = new MediaPlayer();
            // The static field is set before setDataSource and prepare, so after a failure it
            // holds the new unprepared player, not the released one.
            mediaPlayer = mediaPlayer2;
            mediaPlayer2.reset();
            MediaPlayer mediaPlayer3 = mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer3);
            mediaPlayer3.setDataSource(audioPath);
            MediaPlayer mediaPlayer4 = mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer4);
            mediaPlayer4.prepare();
            MediaPlayer mediaPlayer5 = mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer5);
            mediaPlayer5.setOnCompletionListener(new PlaybackCompletionListener(this$0, 0));
            MediaPlayer mediaPlayer6 = mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer6);
            mediaPlayer6.start();
        } catch (Throwable throwable) {
            // A file that is missing or cannot be decoded is only logged, so the tap does nothing.
            throwable.printStackTrace();
        }
    }
}
