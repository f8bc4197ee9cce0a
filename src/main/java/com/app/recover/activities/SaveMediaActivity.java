/*
 * Shows one status file full screen, choosing between an image loaded by Glide and a VideoView
 * with playback controls from a boolean extra, and gives its back, save and share controls to
 * shared click listeners that receive this activity. The video reference also marks the media
 * kind: it is nulled for images, so the pause, resume and stop hooks touch playback only for
 * videos. Pausing records the position and resuming seeks back to it, so a video continues where
 * it left off when the screen returns.
 */
package com.app.recover.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.bumptech.glide.Glide;

import app.recover.handlers.ActionClickListener;
import app.recover.handlers.ButtonClickListener;
import app.recover.handlers.SaveMediaClickListener;
import app.recover.observer.StatusSaverPaths;
import app.util.PreferenceStore;
import base.BaseActivity;

/**
 * Viewer for one status of the messaging app, opened from the statuses page with the extras
 * EXTRA_COMPLETE_PATH, EXTRA_FILE_NAME and EXTRA_MEDIA_TYPE (true for a video). Back closes it,
 * save copies the status into the saved-statuses folder (SaveMediaClickListener), share sends it.
 */
public class SaveMediaActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public PreferenceStore pref1;
    public String completePath;
    public String fileName;
    public StatusSaverPaths fileHelper;
    public VideoView videoView;
    /** The share guard: one share until the screen resumes again. */
    public boolean resumed;
    /**
     * Milliseconds into the video at the last pause; it stays zero until then, so the first resume
     * starts from the beginning.
     */
    public int playbackPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_media);
        pref1 = new PreferenceStore(this);
        fileHelper = new StatusSaverPaths(this);
        completePath = getIntent().getStringExtra("EXTRA_COMPLETE_PATH");
        fileName = getIntent().getStringExtra("EXTRA_FILE_NAME");
        // Defaults to false, so a caller that leaves out the media type gets the image viewer.
        boolean isVideo = getIntent().getBooleanExtra("EXTRA_MEDIA_TYPE", false);

        ImageView statusImage = findViewById(R.id.imageStatus);
        videoView = findViewById(R.id.videoView);
        ImageView backImage = findViewById(R.id.imgBack);
        // Arabic reads right to left, so its back control shows a forward-pointing arrow.
        if ("ar".equals(getSharedPreferences("WhatsDeletedPref", MODE_PRIVATE).getString("SelectedLanguage", "en"))) {
            backImage.setImageResource(R.drawable.ic_baseline_arrow_forward_24);
        } else {
            // Any other language, including the "en" default when none was ever chosen, gets the
            // backspace arrow.
            backImage.setImageResource(R.drawable.ic_baseline_keyboard_backspace_24);
        }
        if (isVideo) {
            statusImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(completePath));
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            // Playback starts here and again in onResume, which always follows onCreate and seeks
            // to the stored position, zero on first show.
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            // From here on the field stays null for the whole life of an image screen, which is
            // what the later lifecycle checks rely on.
            videoView = null;
            statusImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(completePath).into(statusImage);
        }

        backImage.setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.imageSave).setOnClickListener(new SaveMediaClickListener(pref1, this));
        findViewById(R.id.imageShare).setOnClickListener(new ButtonClickListener(this, 4));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            playbackPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the share guard each time the screen comes back to the foreground allows
        // exactly one more share.
        resumed = false;
        if (videoView != null) {
            videoView.seekTo(playbackPosition);
            videoView.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            // onPause always runs before onStop, so the position is already saved by the time
            // playback is stopped here.
            videoView.stopPlayback();
        }
    }
}
