/*
 * Checks the media-recovery path. A file event in the messaging app's media folder makes the app
 * copy that file into its own recovery folder, and a delete event raises a notification that leads
 * to the media page. A ContentProvider registered in setUp under the external storage documents
 * authority serves the reads, resolving document ids to files under the external storage
 * directory. watch() starts the real recursive watcher by posting a media notification to the
 * listener, then finds the child observer for one folder; the tests call onEvent on it directly.
 * Static state (the listener's main-app flag and both observers' WATCHING maps) is saved or
 * cleared around each test, so watchers never carry over between tests.
 */
package app.recover.observer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.os.ParcelFileDescriptor;

import androidx.test.core.app.ApplicationProvider;

import app.recover.handlers.TechNotificationListener;

import app.deleted.fragments.ParentFragment;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch and copy (issue 6, jobs 1-2): a file that arrives in the messaging app's media folder is
 * copied into RecoverDeleted (API 30+: read through the documents tree, played here by a test
 * provider), and a deleted original raises the notice that opens Main at the media page.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaWatchTest {
    /** Plays com.android.externalstorage.documents: a document id "primary:<path>" is that file. */
    public static class DocumentsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only openFile does real work; the other operations return null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        /**
         * Decodes the last path segment, strips the "primary:" prefix and opens the rest,
         * read-only, under external storage. For example, the id "primary:Android/media/x/a.mp4"
         * opens Android/media/x/a.mp4 in that directory, and a missing file raises
         * FileNotFoundException from ParcelFileDescriptor.open.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String id = Uri.decode(uri.getLastPathSegment());
            File file = new File(Environment.getExternalStorageDirectory(), id.substring("primary:".length()));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private Context context;
    /**
     * Holds the listener's static main-app flag as it was before the test, so tearDown can restore
     * it; the tests flip this flag to choose which app's folders are searched.
     */
    private boolean mainApp;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        mainApp = TechNotificationListener.isMainWhatsApp;
        // Registers the provider under the documents authority, so reads through the documents
        // tree resolve to the files these tests write.
        Robolectric.buildContentProvider(DocumentsProvider.class).create("com.android.externalstorage.documents");
    }

    @After
    public void tearDown() {
        TechNotificationListener.isMainWhatsApp = mainApp;
        // The observers sit in static maps keyed by path. Stopping and clearing them means the
        // next watch() call finds no entry for its root and starts a new watcher.
        for (RecursiveFileObserver o : RecursiveFileObserver.WATCHING.values()) o.stopWatching();
        RecursiveFileObserver.WATCHING.clear();
        for (AllFileObserver o : AllFileObserver.WATCHING.values()) o.stopWatching();
        AllFileObserver.WATCHING.clear();
    }

    private static File write(File file, String text) throws Exception {
        // Creates any missing parent folders first, because the nested media folders may not exist
        // yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    /**
     * Checks every 20 ms for up to ten seconds and returns on timeout without failing, so each
     * caller makes its own assertion afterwards.
     */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) Thread.sleep(20);
    }

    /**
     * The watcher over the main app's Media folder and its subfolders: MediaWatchJob starts it when the
     * listener gets a media message from the messaging app.
     */
    private RecursiveFileObserver.ChildFileObserver watch(File root, File folder) throws Exception {
        // Only the first call for a root posts the notification; later calls reuse the watcher
        // already in WATCHING, as the second watch for the status folder in the first test does.
        if (!RecursiveFileObserver.WATCHING.containsKey(root.getPath())) {
            TechNotificationListener listener = Robolectric.buildService(TechNotificationListener.class).create().get();
            Notification n = new Notification.Builder(context, "messages").setContentTitle("Alice")
                    .setContentText("\uD83C\uDFA5 Video").setSmallIcon(android.R.drawable.ic_dialog_info).build();
            // Id 200 stays clear of the special id 1, and the notification comes from the
            // messaging app's package, whose media message starts the watcher.
            listener.onNotificationPosted(new android.service.notification.StatusBarNotification("com.whatsapp",
                    "com.whatsapp", 200, null, 0, 0, n, android.os.UserHandle.getUserHandleForUid(0), null,
                    System.currentTimeMillis()));
            // If the listener never starts a watcher, await times out silently and the
            // assertNotNull below fails with the root in its message.
            await(() -> RecursiveFileObserver.WATCHING.containsKey(root.getPath()));
        }
        RecursiveFileObserver observer = RecursiveFileObserver.WATCHING.get(root.getPath());
        assertNotNull("the media notification starts no watcher over " + root, observer);
        // the observers of the subfolders are added on the watcher's own thread
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // toArray takes a snapshot, so the loop never walks mObservers while the watcher's
            // thread is still adding to it.
            for (Object o : observer.mObservers.toArray()) {
                RecursiveFileObserver.ChildFileObserver child = (RecursiveFileObserver.ChildFileObserver) o;
                // Matching is by full path, so the folder passed in must be built the same way as
                // the watcher's own child paths.
                if (child != null && child.path.equals(folder.getPath())) return child;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no observer for " + folder);
    }

    @Test
    public void arrivingMediaIsCopiedAndItsDeletionRaisesTheNotice() throws Exception {
        // Marks the main app as the last sender, so copies go to the main app's recovery folder.
        TechNotificationListener.isMainWhatsApp = true;
        File root = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");
        // Both files are written before the watcher starts, so both of their folders are already
        // in place for it to find.
        File video = write(new File(root, "WhatsApp Video/VID 1.mp4"), "video bytes");
        write(new File(root, ".Statuses/status.jpg"), "status");
        RecursiveFileObserver.ChildFileObserver videos = watch(root, video.getParentFile());

        // the messaging app moves the received file into its folder
        videos.onEvent(FileObserver.MOVED_TO, "VID 1.mp4");
        // The copy is expected under the same file name in the main app's recovery folder, and its
        // bytes must match the original exactly.
        File copy = new File(FolderUtils.getFolder(context, "WhatsApp"), "VID 1.mp4");
        await(copy::exists);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(copy.toPath()));

        // statuses are not kept
        RecursiveFileObserver.ChildFileObserver statuses = watch(root, new File(root, ".Statuses"));
        statuses.onEvent(FileObserver.MOVED_TO, "status.jpg");
        // Absence cannot be polled for, so a fixed 300 ms gives the handler time to copy the file
        // if it were going to.
        Thread.sleep(300);
        assertFalse(new File(FolderUtils.getFolder(context, "WhatsApp"), "status.jpg").exists());

        // the user deletes the original in the messaging app: the notice opens Main at the videos page
        video.delete();
        // The file is removed before the DELETE event fires, as happens after a real deletion; the
        // earlier copy is what remains.
        videos.onEvent(FileObserver.DELETE, "VID 1.mp4");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        // The intent saved inside the notification's PendingIntent is checked: it targets
        // MainActivity, is flagged as coming from a notification, and carries type 1 and the main
        // app's type.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("fromNotification", false));
        assertEquals(1, open.getIntExtra("type", -1));
        assertEquals("WhatsApp", open.getStringExtra("WHATSAPP_TYPE"));
        // The copy must outlive the original.
        assertTrue(copy.exists());

        // tapping the notice: Main opens the container on its media tab at the videos page
        org.robolectric.android.controller.ActivityController<MainActivity> mainController =
                Robolectric.buildActivity(MainActivity.class, open).setup();
        MainActivity main = mainController.get();
        // Main can start other activities first, so started intents are drained until the
        // container's intent appears.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !DeletedContainerActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        // Static ad state on the application class persists across tests. The shown count is saved
        // here, then restored in finally along with a reset of the ad flags.
        int shownCount = com.app.recover.activities.RecoverAppController.adShownCount;
        org.robolectric.android.controller.ActivityController<DeletedContainerActivity> containerController =
                Robolectric.buildActivity(DeletedContainerActivity.class, next);
        try {
            DeletedContainerActivity container = containerController.setup().get();
            // Ten idle passes let the activity's posted work, including fragment and pager setup,
            // run before the pages are read.
            for (int i = 0; i < 10; i++) shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(1, container.binding.viewPager.getCurrentItem());
            ParentFragment media = null;
            // The last ParentFragment in the manager is the one checked; if there is none, media
            // stays null and the next line throws.
            for (androidx.fragment.app.Fragment f : container.getSupportFragmentManager().getFragments()) {
                if (f instanceof ParentFragment) media = (ParentFragment) f;
            }
            // dividerPaint on the fragment's binding is cast to the inner ViewPager, and item 1
            // there is the videos page.
            assertEquals(1, ((androidx.viewpager.widget.ViewPager) media.binding.dividerPaint).getCurrentItem());
        } finally {
            com.app.recover.activities.RecoverAppController.adsLoaded = false;
            com.app.recover.activities.RecoverAppController.demoCount = 0;
            com.app.recover.activities.RecoverAppController.adShownCount = shownCount;
            // Controllers are torn down in the reverse of the order they were created.
            containerController.pause().stop().destroy();
            mainController.pause().stop().destroy();
        }
    }

    @Test
    public void aFileTheOtherAppsBranchCannotPlaceLeavesTheWatcherWorking() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");
        // Only IMG 2.jpg is written; IMG 1.jpg exists nowhere.
        File image = write(new File(root, "WhatsApp Images/IMG 2.jpg"), "image bytes");
        RecursiveFileObserver.ChildFileObserver images = watch(root, image.getParentFile());
        // the last notification came from the business app, so this file is looked for under its folder
        TechNotificationListener.isMainWhatsApp = false;
        // With the flag false, the handler looks in the business app's folder for a file that is
        // not there; the 300 ms pause lets that attempt finish.
        images.onEvent(FileObserver.MOVED_TO, "IMG 1.jpg");
        Thread.sleep(300);
        TechNotificationListener.isMainWhatsApp = true;
        // The same child observer must still copy the next file once the flag is set back, which
        // shows the failed attempt left it watching.
        images.onEvent(FileObserver.MOVED_TO, "IMG 2.jpg");
        File copy = new File(FolderUtils.getFolder(context, "WhatsApp"), "IMG 2.jpg");
        await(copy::exists);
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void voiceNotesOfBothAppsAreCopiedFromTheirDatedFolder() throws Exception {
        // Each row holds the main-app flag, the dated voice-note folder relative to external
        // storage, and that app's recovery folder name. The file's content is that folder name, so
        // the content check proves the copy came from this app's file and landed in this app's
        // folder.
        String[][] apps = {
                {"true", "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/202450", "WhatsApp"},
                {"false", "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Voice Notes/202451", "WhatsAppBusiness"},
        };
        for (String[] app : apps) {
            TechNotificationListener.isMainWhatsApp = Boolean.parseBoolean(app[0]);
            File folder = new File(Environment.getExternalStorageDirectory(), app[1]);
            write(new File(folder, "PTT 1.opus"), app[2]);
            // Built directly on the dated folder rather than through the listener, then given a
            // MOVED_TO event by hand.
            AllFileObserver observer = new AllFileObserver(context, folder.getPath());
            observer.startWatching();
            observer.onEvent(FileObserver.MOVED_TO, "PTT 1.opus");
            File copy = new File(FolderUtils.getFolder(context, app[2]), "PTT 1.opus");
            await(copy::exists);
            assertTrue(app[2], copy.exists());
            assertEquals(app[2], new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
        }
    }
}
