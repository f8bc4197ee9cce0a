/*
 * Shows one media file, named by the EXTRA_COMPLETE_PATH intent extra, either as an image loaded
 * with Glide or as a video in a VideoView with a MediaController. The back, share and delete
 * images get handler objects built from this activity and a mode number. Video state follows the
 * lifecycle: onPause saves the position and pauses, onResume seeks back and restarts, and onStop
 * stops playback. onResume also clears the flag that lets handleBackPress act only once per
 * resume. mimeTypeOf maps a path to a MIME type for callers elsewhere.
 */
package com.app.recover.activities;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.bumptech.glide.Glide;

import base.BaseActivity;

import app.recover.handlers.ActionClickListener2;
import app.recover.handlers.ClickDispatcher2;
import app.recover.handlers.TabClickListener;
import app.recover.observer.StatusSaverPaths;

public final class DisplayMediaActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public ImageView backImage;

    public String completePath;

    public ImageView deleteImage;

    public ImageView shareImage;

    public ImageView statusImage;

    /**
     * Set by handleBackPress and cleared by onResume.
     */
    public boolean backPressHandled;

    public VideoView videoView;

    /**
     * Position in milliseconds from VideoView.getCurrentPosition, saved in onPause and restored in
     * onResume.
     */
    public int playbackPosition;

    /** The first mode (DEFAULT_MODE), under the name the handlers read. */
    public static final int Companion = DEFAULT_MODE;

    /** True while the delete dialog is shown, so a second tap does not open another. */
    public boolean isDialogShowing;

    /**
     * The MIME type of a file from its extension (MimeTypeMap); when unknown, the kind from
     * FolderUtils ("image/*", "video/*", "audio/*"), else "application/octet-stream".
     */
    public static String mimeTypeOf(String path) {
        // A null path becomes an empty name, which has no dot, so the extension is empty.
        String name = path == null ? "" : new java.io.File(path).getName();
        int dot = name.lastIndexOf('.');
        // lastIndexOf keeps only the final extension and lower-cases it; for example, "/x/a.b.MP4"
        // gives "mp4".
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
        // MimeTypeMap returns null for an extension it does not know, which falls through to the
        // FolderUtils checks below in their order: image, then video, then voice or audio.
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type != null) {
            return type;
        }
        if (app.recover.observer.FolderUtils.isImage(name)) {
            return "image/*";
        }
        if (app.recover.observer.FolderUtils.isVideo(name)) {
            return "video/*";
        }
        if (app.recover.observer.FolderUtils.isVoice(name) || app.recover.observer.FolderUtils.isAudio(name)) {
            return "audio/*";
        }
        return "application/octet-stream";
    }

    // Handles the back button once until the activity resumes again
    public static void handleBackPress(DisplayMediaActivity displayMediaActivity) {
        // Further calls before the next onResume do nothing.
        if (!displayMediaActivity.backPressHandled) {
            displayMediaActivity.backPressHandled = true;
            displayMediaActivity.onBackPressed();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_display_media);
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = getSharedPreferences("WhatsDeletedPref", 0);
            sharedPreferences.edit();

            new StatusSaverPaths(this);

            View findViewById = findViewById(R.id.imageStatus);
            statusImage = (ImageView) findViewById;

            View findViewById2 = findViewById(R.id.imageDelete);
            deleteImage = (ImageView) findViewById2;

            View findViewById3 = findViewById(R.id.imageShare);
            shareImage = (ImageView) findViewById3;

            videoView = (VideoView) findViewById(R.id.videoView);
            getIntent().getStringExtra("EXTRA_FILE_NAME");
            completePath = getIntent().getStringExtra("EXTRA_COMPLETE_PATH");
            // When absent, this extra defaults to false, which takes the image branch below.
            boolean booleanExtra = getIntent().getBooleanExtra("EXTRA_MEDIA_TYPE", false);

            View findViewById4 = findViewById(R.id.imgBack);
            backImage = (ImageView) findViewById4;

            SharedPreferences sf = getSharedPreferences("WhatsDeletedPref", 0);
            sf.edit();

            // String.valueOf turns a null string into "null", so the equals call below cannot
            // throw.
            String strLanguageName = String.valueOf(sf.getString("SelectedLanguage", "en"));

            // Only the "ar" language selection gets the forward arrow; every other value gets the
            // backspace arrow.
            if (strLanguageName.equals("ar")) {
                backImage.setImageResource(R.drawable.ic_baseline_arrow_forward_24);
            } else {
                backImage.setImageResource(R.drawable.ic_baseline_keyboard_backspace_24);
            }

            backImage.setOnClickListener(new TabClickListener(this, 1));

            if (!booleanExtra) {
                statusImage.setVisibility(View.VISIBLE);
                VideoView videoView = this.videoView;
                if (videoView != null) {
                    videoView.setVisibility(View.GONE);
                }
                ImageView statusImage = this.statusImage;
                String staticString = this.completePath;
                // Glide loads the raw path string straight into the image view.
                Glide.with(this).load(staticString).into(statusImage);

            } else {
                statusImage.setVisibility(View.GONE);
                VideoView videoView2 = this.videoView;
                if (videoView2 != null) {
                    videoView2.setVisibility(View.VISIBLE);
                }
                // Video is started only after the video view is made visible.
                playVideo();
            }

            shareImage.setOnClickListener(new ActionClickListener2(this, 1));

            deleteImage.setOnClickListener(new ClickDispatcher2(this, 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void playVideo() {
        // completePath is parsed as-is, with no scheme added.
        Uri parse = Uri.parse(this.completePath);
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setVideoURI(parse);
        }
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.start();
        }
        // Anchoring places the playback controls over the video view.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(this.videoView);
        VideoView videoView3 = this.videoView;
        videoView3.setMediaController(mediaController);
    }

    @Override
    public final void onPause() {
        super.onPause();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // The position is read before pausing so that onResume can seek back to it.
            this.playbackPosition = videoView.getCurrentPosition();
            VideoView videoView2 = this.videoView;
            videoView2.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-arms handleBackPress for the next back press.
        this.backPressHandled = false;
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.seekTo(this.playbackPosition);
            VideoView videoView2 = this.videoView;
            videoView2.start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // Stopping playback here, and not in onPause, keeps the video loaded while the
            // activity is only paused.
            videoView.stopPlayback();
        }
    }
}
