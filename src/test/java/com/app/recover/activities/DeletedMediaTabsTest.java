/*
 * Drives the deleted-media screens through real activities: MainActivity's messages button starts
 * DeletedContainerActivity, whose media tab (ParentFragment) holds five DeletedChildFragment pages
 * listing the files in the WhatsApp keep folder. setUp writes a fixed set of files there. Every
 * activity opened through open is recorded so tearDown can destroy it, and the static counters the
 * screens change are saved and restored. The screens do work off the main thread, so each helper
 * that clicks calls settle before the next assertion reads state.
 */
package com.app.recover.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.deleted.fragments.DeletedChildFragment;
import app.deleted.fragments.ParentFragment;
import app.recover.adapters.AudioAdapter;
import app.recover.adapters.VoiceNoteAdapter;
import app.recover.observer.FolderUtils;
import app.recover.observer.StatusSaverPaths;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Deleted-media tabs (issue 6, jobs 5-7): Main opens the container; the media tab shows the kept
 * copies by type (empty view for none); rows are selected, selected-all and deleted; a row opens
 * DisplayMediaActivity, which shares the file with its MIME type and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeletedMediaTabsTest {
    private Application app;
    private File kept;
    /**
     * shownCount and launchCount hold the static counters as they were before the test, so
     * tearDown can put them back.
     */
    private int shownCount;
    /**
     * Every controller created through open, kept so tearDown can pause, stop and destroy the
     * activities a test leaves running.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, so the
        // returned activity has its views inflated and click handlers attached.
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }
    private int launchCount;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        shownCount = RecoverAppController.adShownCount;
        launchCount = RecoverAppController.launchCount;
        kept = FolderUtils.getFolder(app, "WhatsApp");
        // Two images, one video, one document and a .nomedia file that no page lists; this is
        // where the expected counts {2, 1, 0, 1, 0} in the first test come from.
        for (String name : new String[]{"a.jpg", "b.png", "v.mp4", "d.pdf", ".nomedia"}) write(new File(kept, name));
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            try {
                // Each controller is wrapped on its own, so one that throws does not keep the rest
                // from being cleaned up.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // Selection and ad logic change these statics during a test; resetting them keeps one
        // test's state out of the next.
        DeletedContainerActivity.adShowPending = false;
        DeletedContainerActivity.adCounter = 0;
        RecoverAppController.adsLoaded = false;
        RecoverAppController.demoCount = 0;
        RecoverAppController.adShownCount = shownCount;
        RecoverAppController.launchCount = launchCount;
    }

    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes give the file a non-zero length; their content is not checked here.
            out.write(new byte[]{1, 2, 3});
        }
    }

    private static void settle() throws Exception {
        // Twenty rounds of idling with a 20 ms sleep give background work about 400 ms to post its
        // results, and the final idle runs whatever was posted last.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main's "WhatsApp messages & media" button, with the storage permissions and the media tree granted. */
    private DeletedContainerActivity openFromMain() throws Exception {
        // Granting the storage permissions and persisting a read grant on the media tree
        // beforehand lets the button skip both the permission request and the folder picker.
        shadowOf(app).grantPermissions(PermissionsActivity.requiredPermissions);
        app.getContentResolver().takePersistableUriPermission(Uri.parse(StatusSaverPaths.mediaTreeUri),
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.waMessages).performClick();
        settle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Other activities may be started before the container, so started intents are drained
        // until one targets DeletedContainerActivity; null at the end means it never started.
        while (intent != null && !DeletedContainerActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("Main opens the container", intent);
        DeletedContainerActivity container = open(DeletedContainerActivity.class, intent);
        // Clicking layoutDeleted selects the media tab, pager item 1 as the first test checks, so
        // its child pages are created before they are searched.
        container.binding.layoutDeleted.performClick();
        settle();
        return container;
    }

    private static ParentFragment media(DeletedContainerActivity container) {
        for (Fragment f : container.getSupportFragmentManager().getFragments()) {
            if (f instanceof ParentFragment) return (ParentFragment) f;
        }
        throw new AssertionError("no media tab");
    }

    /** Clicks the tab of that page (0 images .. 4 audio) and returns its page. */
    private static DeletedChildFragment page(ParentFragment media, int index) throws Exception {
        // Tab ids in pager order: index 0 to 4 are images, videos, voice notes, documents and
        // audio.
        int[] tabs = {R.id.llImages, R.id.llVideos, R.id.llVoice, R.id.llDocuments, R.id.llAudio};
        media.requireView().findViewById(tabs[index]).performClick();
        settle();
        assertEquals(index, ((ViewPager) media.binding.dividerPaint).getCurrentItem());
        for (Fragment f : media.getChildFragmentManager().getFragments()) {
            DeletedChildFragment child = (DeletedChildFragment) f;
            // section_number is one-based, so pager index 2 is the child whose argument is 3;
            // fragments kept for other pages are skipped.
            if (child.getArguments().getInt("section_number") == index + 1) return child;
        }
        throw new AssertionError("no page " + index);
    }

    private static RecyclerView list(DeletedChildFragment page) {
        RecyclerView list = page.binding.recyclerView;
        // RecyclerView binds no view holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null; 1080 × 1920 leaves room for the few
        // rows here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void mainOpensTheContainerAndEachTabShowsItsKeptFiles() throws Exception {
        DeletedContainerActivity container = openFromMain();
        assertEquals(1, container.binding.viewPager.getCurrentItem());
        ParentFragment media = media(container);
        int[] counts = {2, 1, 0, 1, 0};
        for (int index = 0; index < counts.length; index++) {
            DeletedChildFragment page = page(media, index);
            // A page whose adapter was never set counts as zero rows, and the empty view must then
            // be visible, while any row hides it.
            int shown = page.binding.recyclerView.getAdapter() == null ? 0 : page.binding.recyclerView.getAdapter().getItemCount();
            assertEquals("page " + index, counts[index], shown);
            assertEquals("page " + index, counts[index] == 0 ? View.VISIBLE : View.GONE, page.binding.llNothing.getVisibility());
        }
    }

    @Test
    public void rowsAreSelectedSelectedAllAndDeleted() throws Exception {
        ParentFragment media = media(openFromMain());
        // select-all on an empty tab does nothing harmful
        DeletedChildFragment voice = page(media, 2);
        // Two clicks turn select-all on and back off on a page with no rows; the test only
        // requires that neither click throws.
        voice.binding.checkAll.performClick();
        voice.binding.checkAll.performClick();

        DeletedChildFragment images = page(media, 0);
        RecyclerView list = list(images);
        // A long click starts selection mode: it sets the container's adShowPending and shows the
        // delete bar.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertTrue(DeletedContainerActivity.adShowPending);
        assertEquals(View.VISIBLE, images.binding.rlDelete.getVisibility());
        // In selection mode a plain click selects instead of opening; with both of the two images
        // selected, allSelected turns true.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(images.allSelected);
        // clear, then select all with the check box
        images.binding.crossImage.performClick();
        assertFalse(images.deletedItems.get(0).selected);
        images.binding.checkAll.performClick();
        assertTrue(images.deletedItems.get(0).selected && images.deletedItems.get(1).selected);

        images.binding.deleteImage.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes only the selected images; v.mp4 belongs to the video page and must
        // survive, and adShowPending is cleared once deletion finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new File(kept, "a.jpg").exists());
        assertFalse(new File(kept, "b.png").exists());
        assertTrue(new File(kept, "v.mp4").exists());
        assertEquals(0, images.deletedItems.size());
        assertFalse(DeletedContainerActivity.adShowPending);
    }

    @Test
    public void aRowOpensTheFileWhichIsSharedAndDeleted() throws Exception {
        DeletedContainerActivity container = openFromMain();
        ParentFragment media = media(container);
        DeletedChildFragment images = page(media, 0);
        String firstPath = images.deletedItems.get(0).path;
        list(images).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Outside selection mode a click on the first image row starts DisplayMediaActivity with
        // that row's path in EXTRA_COMPLETE_PATH.
        Intent open = shadowOf(container).getNextStartedActivity();
        assertEquals(DisplayMediaActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(firstPath, open.getStringExtra("EXTRA_COMPLETE_PATH"));

        DisplayMediaActivity display = open(DisplayMediaActivity.class, open);
        display.shareImage.performClick();
        // Share starts a chooser; the wrapped ACTION_SEND intent in EXTRA_INTENT carries a MIME
        // type chosen by file extension and a stream exposed through the app's ".provider"
        // authority.
        Intent send = shadowOf(display).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(firstPath.endsWith(".png") ? "image/png" : "image/jpeg", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", shared.getAuthority());

        display.deleteImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new File(firstPath).exists());
        assertTrue(display.isFinishing());
        // back on the tab, the list is read again
        images.onResume();
        settle();
        // One of the two images was deleted, so reading the list again on resume must leave one
        // row.
        assertEquals(1, images.deletedItems.size());

        // a document row opens in a viewer with its own MIME type through the FileProvider
        DeletedChildFragment documents = page(media, 3);
        list(documents).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardDoc).performClick();
        // The document viewer is started from the application context, so its intent is read from
        // the application's shadow rather than the activity's.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(app.getPackageName() + ".provider", view.getData().getAuthority());
    }

    @Test
    public void aVoiceNoteOrAudioThatIsMissingIsNotPlayed() throws Exception {
        String missing = new File(kept, "PTT 1.opus").getPath();
        // ShadowMediaPlayer throws this IOException when that path is set as a data source, so
        // playback fails as it would for an absent file; the file itself is never written.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("missing"));
        ParentFragment media = media(openFromMain());
        try {
            VoiceNoteAdapter.startPlayback(page(media, 2).voiceNoteAdapter, missing);
            AudioAdapter.startPlayback(page(media, 4).audioAdapter, missing);
            // Both adapters keep one static MediaPlayer each, and a failed setup must leave it not
            // playing.
            assertFalse(VoiceNoteAdapter.mediaPlayer.isPlaying() || AudioAdapter.mediaPlayer.isPlaying());
        } finally {
            // Nulling the static players keeps them from carrying into the next test.
            VoiceNoteAdapter.mediaPlayer = null;
            AudioAdapter.mediaPlayer = null;
        }
    }
}
