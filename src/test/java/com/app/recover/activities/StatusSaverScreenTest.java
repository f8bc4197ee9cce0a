/*
 * Drives the status saver end to end under Robolectric. A fake documents provider maps document
 * ids to real files under external storage, and the tests write status files into the per-app
 * status folders. Each test opens StatusSaverActivity through Main's entry button, finds the list
 * fragments among the fragment manager's pages, and pumps the looper and layout until the expected
 * rows exist. Tests then click rows into SaveMediaActivity, DisplayMediaActivity, dialogs and
 * share intents, and check files under Downloads. App statics and remote config are reset after
 * each test, because the tests change them.
 */
package com.app.recover.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import ads.AdManager;
import app.deleted.fragments.GalleryFragment;
import app.deleted.fragments.StatusFragment;
import app.recover.observer.StatusSaverPaths;

/**
 * Issue 7: the status saver opened from Main - the chosen app's statuses listed, one opened in
 * SaveMediaActivity and saved into that app's saved folder, the saved-statuses page (GalleryFragment)
 * listing, refreshing and deleting, and on API 30+ the folder grant asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverScreenTest {
    /**
     * The fake provider is registered under this authority, so the DocumentsContract URIs the app
     * builds for the media tree are answered by StatusDocuments.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    /** Plays the external-storage documents provider: document id "primary:<path>" is that file. */
    public static class StatusDocuments extends ContentProvider {
        /**
         * Drops the eight-character "primary:" prefix and resolves the rest under external
         * storage, e.g. "primary:Android/media/x/a.jpg" gives <external>/Android/media/x/a.jpg; an
         * id shorter than the prefix throws StringIndexOutOfBoundsException.
         */
        private static File file(String id) {
            return new File(Environment.getExternalStorageDirectory(), id.substring("primary:".length()));
        }

        @Override public boolean onCreate() { return true; }
        /**
         * The write-side calls do nothing and report nothing changed; the app's reads go only
         * through query and openFile.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // For both tree-document and children URIs this yields the trailing document id, which
            // file() turns into a path.
            String id = DocumentsContract.getDocumentId(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            // A children URI ends in "/children" and lists the directory's entries; any other URI
            // describes the one document. listFiles gives null for a missing or non-directory
            // path, which the loop treats as empty.
            File[] files = uri.getPath().endsWith("/children") ? file(id).listFiles() : new File[]{file(id)};
            for (File f : files == null ? new File[0] : files) {
                // Rebuilds a document id from the absolute path by cutting the storage root plus
                // its slash, so ids round-trip through file().
                String childId = "primary:" + f.getAbsolutePath().substring(Environment.getExternalStorageDirectory().getAbsolutePath().length() + 1);
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Only the requested columns are filled; any other column, such as size or
                    // flags, gets 0.
                    switch (projection[i]) {
                        case DocumentsContract.Document.COLUMN_DOCUMENT_ID: row[i] = childId; break;
                        case DocumentsContract.Document.COLUMN_DISPLAY_NAME: row[i] = f.getName(); break;
                        case DocumentsContract.Document.COLUMN_MIME_TYPE:
                            // Directories report MIME_TYPE_DIR so the app can tell folders from
                            // files; every file reports one generic binary type.
                            row[i] = f.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream"; break;
                        case DocumentsContract.Document.COLUMN_LAST_MODIFIED: row[i] = f.lastModified(); break;
                        default: row[i] = 0;
                    }
                }
                // A missing file gives no row, so a single-document query for a deleted status
                // returns an empty cursor.
                if (f.exists()) cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Always opens read-only whatever mode is asked for; a missing file makes
            // ParcelFileDescriptor.open throw FileNotFoundException.
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Before
    public void setUp() {
        // Re-registered before every test because Robolectric starts each test with a fresh
        // application.
        Robolectric.buildContentProvider(StatusDocuments.class).create(AUTHORITY);
    }

    private static File statusesDir(String app) {
        // E.g. statusesDir("com.whatsapp/WhatsApp") gives
        // <external>/Android/media/com.whatsapp/WhatsApp/Media/.Statuses; the argument is package
        // and folder joined by a slash.
        return new File(Environment.getExternalStorageDirectory(), "Android/media/" + app + "/Media/.Statuses");
    }

    private static void grantMediaTree() {
        // Records a persisted read/write grant on the media tree URI, so the activity opens as if
        // the user had already picked the folder and the permission prompt path is skipped.
        context().getContentResolver().takePersistableUriPermission(Uri.parse(StatusSaverPaths.mediaTreeUri),
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    @After
    public void resetStatics() {
        // These statics live beyond one test; setting them back keeps one test's ad, click or path
        // state from leaking into the next.
        StatusSaverPaths.enabled = true;
        StatusSaverActivity.adShown = false;
        StatusSaverActivity.adLoading = false;
        StatusSaverActivity.clickCount = 0;
        AdManager.instance = null;
        RecoverAppController.showAds = false;
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    private static void await(Activity activity, BooleanSupplier done) throws Exception {
        await(activity, done, () -> "");
    }

    private static void await(Activity activity, BooleanSupplier done, java.util.function.Supplier<String> state) throws Exception {
        // Up to 300 rounds of about 20 ms each. Every round runs posted work, then measures and
        // lays out the decor at 1080x1920, because RecyclerView creates row views only during
        // layout; without it getChildCount would stay 0.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        // On timeout the assertion message comes from state, so a failure can say what was seen;
        // the two-argument form passes an empty message.
        assertTrue(state.get(), done.getAsBoolean());
    }

    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file's content is its own name, so every file is non-empty and distinct.
            out.write(name.getBytes());
        }
        return file;
    }

    private static File savedDir(String folder) {
        // Saved copies are expected under Downloads/RecoverDeleted/<folder>: "StatusSaver" for the
        // main app and "StatusSaverBusiness" for the business one.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "RecoverDeleted/" + folder);
    }

    /** Main's status entry (waStatus = the messaging app, wbStatus = its business variant), followed. */
    private static StatusSaverActivity openFromMain(int entry) {
        // Main is clicked for real and its started intent is reused, so StatusSaverActivity gets
        // exactly the extras Main put on it; idle() runs anything the click posted before the
        // intent is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context(), MainActivity.class)).setup().get();
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusSaverActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(StatusSaverActivity.class, opened).setup().get();
    }

    private static <T extends Fragment> T page(StatusSaverActivity activity, Class<T> type) {
        // Searches only the fragments the manager holds right now, so a ViewPager page that has
        // not been created yet is reported as missing.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The row of the list whose file has this name. */
    private static View row(RecyclerView recycler, java.util.List<app.recover.files.MediaFile> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            // The list index is taken as the adapter position; findViewHolderForAdapterPosition
            // returns null for a row not laid out, so callers await layout first or get a
            // NullPointerException.
            if (items.get(i).name.equals(name)) return recycler.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void statusesNeedTheFolderGrantThenAreListedOpenedSavedAndShownOnTheSavedPage() throws Exception {
        StatusSaverActivity activity = openFromMain(R.id.waStatus);
        StatusFragment statuses = page(activity, StatusFragment.class);
        // no status yet: the empty view; no grant of the media tree yet: the prompt opens the folder picker
        await(activity, () -> statuses.noStatusContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.binding.rlPermission.getVisibility());
        file(statusesDir("com.whatsapp/WhatsApp"), "a.jpg");
        file(statusesDir("com.whatsapp/WhatsApp"), "b.mp4");
        // Three files are written but two rows are awaited later, so the hidden ".nomedia" marker
        // must not be listed.
        file(statusesDir("com.whatsapp/WhatsApp"), ".nomedia");
        activity.findViewById(R.id.btnPermission).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Answers the picker as the system would, with the chosen tree URI as the result data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(StatusSaverPaths.mediaTreeUri)));
        // the grant is kept and the statuses page lists the folder again
        await(activity, () -> statuses.statuses.size() == 2 && statuses.statusRecycler.getChildCount() == 2);
        assertEquals(View.GONE, activity.binding.rlPermission.getVisibility());
        assertEquals(View.GONE, statuses.noStatusContainer.getVisibility());

        row(statuses.statusRecycler, statuses.statuses, "a.jpg").performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveMediaActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("a.jpg", view.getStringExtra("EXTRA_FILE_NAME"));
        // The default passed is true, so this fails if the extra is missing, not only if it is
        // true.
        assertFalse(view.getBooleanExtra("EXTRA_MEDIA_TYPE", true));

        SaveMediaActivity viewer = Robolectric.buildActivity(SaveMediaActivity.class, view).setup().get();
        viewer.findViewById(R.id.imageSave).performClick();
        File saved = new File(savedDir("StatusSaver"), "a.jpg");
        assertTrue(saved.exists());
        // The main-app entry must save into its own folder and not the business one.
        assertFalse(new File(savedDir("StatusSaverBusiness"), "a.jpg").exists());
        viewer.findViewById(R.id.imgBack).performClick();
        assertTrue(viewer.isFinishing());

        // the saved page lists it once it is shown
        ViewPager pager = activity.findViewById(R.id.statusPager);
        // Showing the second page makes GalleryFragment list the saved folder.
        pager.setCurrentItem(1);
        GalleryFragment gallery = page(activity, GalleryFragment.class);
        await(activity, () -> gallery.images != null && gallery.images.size() == 1);
        assertEquals("a.jpg", gallery.images.get(0).name);
    }

    @Test
    public void businessStatusesAreListedAndSavedForTheBusinessAppOnly() throws Exception {
        file(statusesDir("com.whatsapp/WhatsApp"), "main.jpg");
        file(statusesDir("com.whatsapp.w4b/WhatsApp Business"), "biz.jpg");
        // Granted before opening, so this test skips the folder prompt.
        grantMediaTree();
        StatusSaverActivity activity = openFromMain(R.id.wbStatus);
        StatusFragment statuses = page(activity, StatusFragment.class);
        // Only the business folder's file may be listed, though the main app also has a status.
        await(activity, () -> statuses.statuses.size() == 1 && statuses.statusRecycler.getChildCount() == 1);
        assertEquals("biz.jpg", statuses.statuses.get(0).name);

        row(statuses.statusRecycler, statuses.statuses, "biz.jpg").performClick();
        SaveMediaActivity viewer = Robolectric.buildActivity(SaveMediaActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        viewer.findViewById(R.id.imageSave).performClick();
        assertTrue(new File(savedDir("StatusSaverBusiness"), "biz.jpg").exists());
        assertFalse(new File(savedDir("StatusSaver"), "biz.jpg").exists());
    }

    @Test
    public void savedPageRefreshesSelectsAndDeletes() throws Exception {
        File x = file(savedDir("StatusSaver"), "x.jpg");
        File y = file(savedDir("StatusSaver"), "y.jpg");
        StatusSaverActivity activity = openFromMain(R.id.waStatus);
        ((ViewPager) activity.findViewById(R.id.statusPager)).setCurrentItem(1);
        GalleryFragment gallery = page(activity, GalleryFragment.class);
        await(activity, () -> gallery.images != null && gallery.images.size() == 2
                && gallery.binding.imagesRecycler.getChildCount() == 2);

        // the page loads on creation and again when shown: let both loads end first
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // pull to refresh lists a file saved meanwhile
        file(savedDir("StatusSaver"), "z.jpg");
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test fire onRefresh as a pull would, without faking a drag gesture.
        // A rename of that field in the library breaks this line.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(gallery.binding.getRoot())).onRefresh();
        await(activity, () -> gallery.images.size() == 3 && gallery.binding.imagesRecycler.getChildCount() == 3,
                () -> gallery.images.size() + " listed, " + gallery.binding.imagesRecycler.getChildCount() + " shown");

        // long press selects x; the delete bar shows; delete asks, then removes x only
        row(gallery.binding.imagesRecycler, gallery.images, "x.jpg").performLongClick();
        assertEquals(View.VISIBLE, gallery.binding.rlDelete.getVisibility());
        gallery.binding.deleteImage.performClick();
        // The latest dialog is the delete confirmation; the positive button confirms it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two remain out of x, y and z, and the checks below prove x is the one removed.
        await(activity, () -> gallery.images.size() == 2);
        assertFalse(x.exists());
        assertTrue(y.exists());
        assertEquals(View.GONE, gallery.binding.rlDelete.getVisibility());

        // a tap outside selection opens the saved status in the viewer that can delete it
        row(gallery.binding.imagesRecycler, gallery.images, "y.jpg").performClick();
        // With nothing selected, a plain tap opens the viewer, not selection.
        assertEquals(DisplayMediaActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveShowsTheUpsellWhenTheRemoteFlagIsOnAndNothingIsBoughtAndStillSaves() throws Exception {
        file(statusesDir("com.whatsapp/WhatsApp"), "s.jpg");
        grantMediaTree();
        StatusSaverActivity activity = openFromMain(R.id.waStatus);
        StatusFragment statuses = page(activity, StatusFragment.class);
        await(activity, () -> statuses.statuses.size() == 1 && statuses.statusRecycler.getChildCount() == 1);
        row(statuses.statusRecycler, statuses.statuses, "s.jpg").performClick();
        SaveMediaActivity viewer = Robolectric.buildActivity(SaveMediaActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The remote flag turns the upsell on; adConfig is a static, so it is replaced here and
        // cleared in finally.
        Map<String, Object> remote = new HashMap<>();
        remote.put("show_IAP_save_status", true);
        RecoverAppController.adConfig = FirebaseRemoteConfig.getInstance();
        RecoverAppController.adConfig.setDefaultsAsync(remote);
        try {
            File saved = new File(savedDir("StatusSaver"), "s.jpg");
            // Counting shown dialogs before the click lets the test check that exactly one new
            // dialog appears.
            int shown = ShadowDialog.getShownDialogs().size();
            viewer.findViewById(R.id.imageSave).performClick();
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            assertTrue(saved.exists());

            // bought: no upsell, the save still happens
            assertTrue(saved.delete());
            // commit() writes the purchase flag synchronously, so the next click already sees it;
            // the dialog count must then stay unchanged while the file is saved again.
            viewer.getSharedPreferences("WhatsDeletedPref", 0).edit().putBoolean("isAppInPurchase", true).commit();
            viewer.findViewById(R.id.imageSave).performClick();
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            assertTrue(saved.exists());
        } finally {
            // Restores empty defaults and clears the static even when an assertion fails, so later
            // tests never see the flag.
            RecoverAppController.adConfig.setDefaultsAsync(new HashMap<>());
            RecoverAppController.adConfig = null;
        }
    }

    @Test
    public void shareHandsOnEachStatusUriAndSaveOfAGoneStatusSaysNothing() throws Exception {
        file(statusesDir("com.whatsapp/WhatsApp"), "p.jpg");
        File gone = file(statusesDir("com.whatsapp/WhatsApp"), "v.mp4");
        grantMediaTree();
        StatusSaverActivity activity = openFromMain(R.id.waStatus);
        StatusFragment statuses = page(activity, StatusFragment.class);
        await(activity, () -> statuses.statuses.size() == 2 && statuses.statusRecycler.getChildCount() == 2);
        for (String name : new String[]{"p.jpg", "v.mp4"}) {
            row(statuses.statusRecycler, statuses.statuses, name).performClick();
            Intent open = shadowOf(activity).getNextStartedActivity();
            // The viewer gets a content URI from the documents provider, not a file path, and
            // share must hand on that same URI.
            assertTrue(open.getStringExtra("EXTRA_COMPLETE_PATH").startsWith("content://"));
            // the list is left for the viewer and comes back after it
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
            SaveMediaActivity viewer = Robolectric.buildActivity(SaveMediaActivity.class, open).setup().get();
            viewer.findViewById(R.id.imageShare).performClick();
            // Share starts a chooser that wraps an ACTION_SEND whose EXTRA_STREAM is the status
            // URI.
            Intent chooser = shadowOf(viewer).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Uri.parse(open.getStringExtra("EXTRA_COMPLETE_PATH")), send.getParcelableExtra(Intent.EXTRA_STREAM));
            if (name.equals("v.mp4")) {
                // the status goes before the tap: nothing is written and no "File Saved" shows
                assertTrue(gone.delete());
                // Clearing toasts means a null latest toast proves this save showed none.
                ShadowToast.reset();
                viewer.findViewById(R.id.imageSave).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(new File(savedDir("StatusSaver"), "v.mp4").exists());
                assertNull(ShadowToast.getTextOfLatestToast());
            } else {
                viewer.findViewById(R.id.imageSave).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(new File(savedDir("StatusSaver"), "p.jpg").exists());
                assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
