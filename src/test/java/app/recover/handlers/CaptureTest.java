/*
 * Drives the notification listener service the way Android does and checks what ends up in the
 * app's Room database. Each test builds the service against a freshly reset database and posts
 * notifications through sbn and post. It then waits in awaitRows, which idles the main looper and
 * polls a row count, because the listener finishes its work on other threads and through
 * main-looper broadcasts. Assertions read rows with the raw-SQL helper rows, which hops to a
 * worker thread through offMain because Room refuses queries on the main thread. Every expected
 * count starts from the four Messages rows that exist before any post.
 */
package app.recover.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.os.Looper;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;

import androidx.test.core.app.ApplicationProvider;

import com.app.recover.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * Capture: notifications posted to the listener service from the manifest end as chats and
 * messages in the Room database (through MultiActionRunnable, the local broadcast and
 * NotificationBroadCastReceiverClass -> ReceiveCoroutine).
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /**
     * Starts at 100 and only grows, so each posted notification gets its own id and never reaches
     * the id 1 that the listener treats specially.
     */
    private int nextId = 100;
    private ServiceController<TechNotificationListener> controller;
    private TechNotificationListener service;
    private Context context;

    @Before
    public void setUp() {
        // Resetting before the service is built gives each test a new database instance, so rows
        // from an earlier test never leak into the counts; tearDown resets again once the service
        // is destroyed.
        AppDatabase.resetInstance();
        context = ApplicationProvider.getApplicationContext();
        // create() runs the service's onCreate, so the listener is ready before the first
        // onNotificationPosted call.
        controller = Robolectric.buildService(TechNotificationListener.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        AppDatabase.resetInstance();
    }

    /**
     * Sets only the title, the text and the required small icon, so each test controls exactly
     * what the listener reads: the title is the chat name and the text is the message.
     */
    private StatusBarNotification sbn(String pkg, String title, String text) {
        Notification n = new Notification.Builder(context, "messages").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // id 1 with no tag is the messaging app's group summary, which the listener drops: use others
        return new StatusBarNotification(pkg, pkg, nextId++, null, 0, 0, n, UserHandle.getUserHandleForUid(0),
                null, System.currentTimeMillis());
    }

    /** Posts as Android does, then waits until the Messages table holds `expected` rows. */
    private void post(String pkg, String title, String text, int expected) throws Exception {
        service.onNotificationPosted(sbn(pkg, title, text));
        awaitRows("SELECT COUNT(*) FROM Messages", expected);
    }

    /**
     * Polls for up to ten seconds, idling the main looper on each round so posted broadcasts and
     * callbacks run, and stops early once the count matches. A timeout does not fail here; the
     * final assertEquals fails instead, with the SQL as its message. For example, after a post to
     * an unwatched package with expected 4, the count is already 4 when polling starts, so only
     * the extra pause and the second check can catch a stray fifth row.
     */
    private void awaitRows(String countSql, int expected) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        int count = -1;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            count = Integer.parseInt(rows(countSql).get(0));
            if (count == expected) break;
            Thread.sleep(20);
        }
        // let any late extra work land before the caller checks the rows
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(countSql, expected, Integer.parseInt(rows(countSql).get(0)));
    }

    /** Rows of a query as "a|b|c" strings, read off the main thread as Room requires. */
    public static List<String> rows(String sql) throws Exception {
        // The instance is fetched on the calling thread; only the query itself runs on the worker
        // thread.
        AppDatabase db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext());
        return offMain(() -> {
            List<String> out = new ArrayList<>();
            try (Cursor c = db.query(sql, null)) {
                while (c.moveToNext()) {
                    StringBuilder sb = new StringBuilder();
                    // Columns are joined with "|", so callers split on "\\|" to pick out fields; a
                    // value that itself contains "|" would shift the fields.
                    for (int i = 0; i < c.getColumnCount(); i++) sb.append(i == 0 ? "" : "|").append(c.getString(i));
                    out.add(sb.toString());
                }
            }
            return out;
        });
    }

    /**
     * Runs work on a new thread and blocks on join until that thread ends, so the caller gets the
     * result synchronously. Any exception thrown by work is carried back through error and
     * rethrown on the calling thread.
     */
    public static <T> T offMain(Callable<T> work) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        Thread t = new Thread(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        t.start();
        t.join();
        if (error.get() != null) throw error.get();
        return result.get();
    }

    @Test
    public void postedMessagesBecomeChatsAndTheDeletedOneKeepsItsText() throws Exception {
        // the database starts with the seeder's two demo messages
        awaitRows("SELECT COUNT(*) FROM Messages", 4);
        // the seeder drew the launcher icon without spoiling the one the screens share
        assertFalse(((BitmapDrawable) context.getDrawable(R.drawable.ic_launcher_round)).getBitmap().isRecycled());
        // The expected count stays at 4 because a notification from a package the listener does
        // not watch must add no row; the settle pause in awaitRows is what confirms this.
        post("com.other.app", "Eve", "not watched", 4);
        post("com.whatsapp", "Alice", "Hi there", 5);
        post("com.whatsapp", "Bob", "Yo", 6);
        post("com.whatsapp", "Alice", "Second", 7);
        post("com.whatsapp", "Alice", "This message was deleted", 8);

        // The demo chat is excluded so only the chats these posts created remain. Ordering by id
        // puts Alice first, because her first post came before Bob's.
        List<String> chats = rows("SELECT id, userName, whatsAppType FROM user WHERE userName != 'Demo Chat' ORDER BY id");
        assertEquals(2, chats.size());
        String aliceId = chats.get(0).split("\\|")[0];
        assertTrue(chats.get(0).endsWith("|Alice|WhatsApp"));
        assertTrue(chats.get(1).endsWith("|Bob|WhatsApp"));
        assertNotEquals(aliceId, chats.get(1).split("\\|")[0]);
        assertTrue(rows("SELECT id FROM user WHERE userName = 'Eve'").isEmpty());

        // aliceId comes from the query, so her Messages rows are matched by the chat's generated
        // key rather than a fixed number; the columns are text, deletedMedia flag and app type.
        List<String> alice = rows("SELECT message, deletedMedia, AppType FROM Messages WHERE userId = " + aliceId + " ORDER BY id");
        assertEquals("Hi there|0|WhatsApp", alice.get(0));
        assertEquals("Second|0|WhatsApp", alice.get(1));
        // the deletion notice is stored as the earlier text, marked deleted
        assertEquals("Second|1|WhatsApp", alice.get(2));
        assertEquals(3, alice.size());
        assertTrue(rows("SELECT id FROM Messages WHERE message LIKE '%was deleted%'").isEmpty());
    }

    @Test
    public void businessGroupsRepeatsCallsAndSummariesFollowTheListenerRules() throws Exception {
        // Four rows again to start; each post below adds one: business Alice makes 5, personal
        // Alice 6 and the group 7.
        awaitRows("SELECT COUNT(*) FROM Messages", 4);
        // the business app's chats are kept apart from the messaging app's under the same title
        post("com.whatsapp.w4b", "Alice", "From business", 5);
        post("com.whatsapp", "Alice", "From personal", 6);
        assertEquals(2, rows("SELECT id FROM user WHERE userName = 'Alice'").size());
        assertEquals(1, rows("SELECT id FROM user WHERE userName = 'Alice' AND whatsAppType = 'WhatsAppBusiness'").size());
        // a group title "Group (2 messages): Sender" is stored under the group with the sender in bold
        post("com.whatsapp", "Family (2 messages): Carol", "Dinner?", 7);
        // This reads the chat row's own message column, not Messages, so the group chat itself
        // holds the formatted sender-and-text string.
        assertEquals("<b>Carol: </b> <br> Dinner?",
                rows("SELECT message FROM user WHERE userName = 'Family'").get(0));
        // the same text again, call notices, the app's own titles and the group summary add nothing
        post("com.whatsapp", "Alice", "From personal", 7);
        post("com.whatsapp", "Dan", "Incoming voice call", 7);
        post("com.whatsapp", "Alice", "Missed voice call", 7);
        post("com.whatsapp", "WhatsApp", "3 new messages", 7);
        Notification n = new Notification.Builder(context, "messages").setContentTitle("Erin").setContentText("summary")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // Built by hand because sbn never hands out id 1; this is the untagged group summary that
        // the listener drops.
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0, n,
                UserHandle.getUserHandleForUid(0), null, System.currentTimeMillis()));
        // The count is still 7 after six more posts, so none of the repeat, call, app-title or
        // summary notifications stored a message.
        awaitRows("SELECT COUNT(*) FROM Messages", 7);
        assertTrue(rows("SELECT id FROM user WHERE userName IN ('Dan', 'WhatsApp', 'Erin')").isEmpty());
        assertFalse(rows("SELECT id FROM user WHERE userName = 'Family'").isEmpty());
        // a deleted group message is kept as the text stored before it, marked deleted
        post("com.whatsapp", "Family (2 messages): Carol", "This message was deleted", 8);
        // The newest Messages row is the deletion, which brings the count to 8: it carries the
        // group's earlier formatted text with deletedMedia set to 1.
        assertEquals("<b>Carol: </b> <br> Dinner?|1", rows("SELECT message, deletedMedia FROM Messages ORDER BY id DESC LIMIT 1").get(0));
    }

    @Test
    public void aSenderWithoutAPictureGetsNoneOfThePreviousSenders() throws Exception {
        awaitRows("SELECT COUNT(*) FROM Messages", 4);
        // Only this notification has a large icon; a blank 8 by 8 bitmap is enough for the
        // listener to store a picture.
        Notification n = new Notification.Builder(context, "messages").setContentTitle("Maya").setContentText("With picture")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setLargeIcon(Icon.createWithBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))).build();
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", nextId++, null, 0, 0, n,
                UserHandle.getUserHandleForUid(0), null, System.currentTimeMillis()));
        awaitRows("SELECT COUNT(*) FROM Messages", 5);
        post("com.whatsapp", "Tomas Shop", "No picture", 6);
        // Maya's stored picture path ends with her title followed by ".png".
        assertTrue(rows("SELECT userDp FROM user WHERE userName = 'Maya'").get(0).endsWith("Maya.png"));
        // rows() prints a NULL column as "null"
        assertEquals("null", rows("SELECT userDp FROM user WHERE userName = 'Tomas Shop'").get(0));
    }
}
