/*
 * Robolectric tests drive the Messages tab end to end. Chats and messages are seeded off the main
 * thread through ChatStore and FileRepository. The container activity is then built with the
 * launch extras, and each test polls the main looper until the list fed by LiveData shows the
 * expected rows. A fresh AppDatabase per test keeps seeded rows apart, and the seeder's demo chat
 * for each app type is part of every expected list. Assertions read laid-out row views, so the
 * recycler is laid out before each read.
 */
package app.deleted.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.RecoveredActivity;
import com.app.recover.database.AppDatabase;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.lifecycle.ViewModelProvider;

import app.recover.adapters.ChatFilter;
import app.recover.adapters.ChatsAdapter;
import app.recover.files.StatusViewModel;
import app.recover.handlers.CaptureTest;
import java.util.concurrent.atomic.AtomicBoolean;
import data.ChatStore;
import data.FileRepository;
import data.Message2;

/**
 * The Messages tab of DeletedContainerActivity opened as Main opens it: the chats list per app,
 * search by name, a chat opened in RecoveredActivity, and select + delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest {
    /**
     * DAY1 is the earlier group and DAY2 the later. seedChat stamps every chat with DAY2 as its
     * last date.
     */
    private static final String DAY1 = "December 14, 2026";
    private static final String DAY2 = "December 15, 2026";
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Drops the cached database so each test starts with only the seeder's rows and none of a
        // previous test's chats.
        AppDatabase.resetInstance();
        context = ApplicationProvider.getApplicationContext();
        // the seeder's demo rows (one "Demo Chat" per app) are in place before the test's own
        CaptureTest.rows("SELECT id FROM user");
    }

    @After
    public void tearDown() {
        // Reset again so the instance built during this test does not carry into the next one.
        AppDatabase.resetInstance();
    }

    /** A chat and its messages through the stores the notification receiver uses. */
    private int seedChat(String name, String type, long time, Object[]... messages) throws Exception {
        // Runs the store calls on another thread and hands the chat id back to the test.
        return CaptureTest.offMain(() -> {
            ChatStore store = new ChatStore(context);
            store.insertChat(name, "last", DAY2, "10:00 AM", time, false, type, null);
            // The chat's row id, read back after the insert, becomes the userId of every message
            // below.
            int id = store.getChatId(name, type);
            FileRepository files = new FileRepository(context);
            // Each message takes the next millisecond after the chat's time. For time T, three
            // messages get T, T+1 and T+2, so MessageDao's ORDER BY timeStamp returns them in
            // argument order.
            long t = time;
            for (Object[] m : messages) {
                // Each array holds the text, the group date and the deleted flag. The time text is
                // fixed and selection starts false.
                files.addMessage(new Message2(id, (String) m[0], t++, (String) m[1], "10:00 AM", type, (Boolean) m[2], false));
            }
            return id;
        });
    }

    /** Opens the container the way MainActivity's buttons do ("00" messaging app, "01" business). */
    private DeletedContainerActivity openContainer(String type) {
        Intent intent = new Intent(context, DeletedContainerActivity.class);
        // The type extra decides which app's chats the tab lists.
        intent.putExtra("IS_NOTIFICATION", false);
        intent.putExtra("WHATSAPP_TYPE", type);
        intent.setFlags(536870912);
        // setup takes the activity through create, start, resume and visible, so its fragments
        // exist when the test looks for them.
        return Robolectric.buildActivity(DeletedContainerActivity.class, intent).setup().get();
    }

    private static MessagesFragment messagesTab(DeletedContainerActivity activity) {
        // Returns the first attached MessagesFragment. If the tab has not been added yet, the test
        // fails with an AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessagesFragment) return (MessagesFragment) f;
        }
        throw new AssertionError("no Messages tab");
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // Polls for up to ten seconds and idles the main looper before each check, so posted
        // LiveData deliveries and adapter changes get to run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        // One last idle and check after the deadline, so a result posted during the final sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Idles the main looper a little longer, so a late re-query of the chats lands before the next step. */
    private static void settle() throws Exception {
        // Gives about 300 ms of idling in 15 steps of 20 ms, so a re-query started by the last
        // change can deliver before the next assertion.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the list shows `count` chats from a fresh query (a new adapter), then settles. */
    private static void awaitList(MessagesFragment tab, RecyclerView.Adapter<?> before, int count) throws Exception {
        // Requiring an adapter other than before means a stale list that happens to hold count
        // rows does not pass. Passing null accepts any adapter.
        await(() -> shownAdapter(tab) != null && shownAdapter(tab) != before && shownAdapter(tab).getItemCount() == count);
        settle();
    }

    private static void layOut(RecyclerView rv) {
        // Forces a 1080 by 4000 size so the recycler creates a child view for every row these
        // tests seed. Rows below that height would be missing from the children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    /** The names on the rows the recycler shows. */
    private static List<String> shownNames(MessagesFragment fragment) {
        RecyclerView rv = fragment.binding.imagesRecycler;
        layOut(rv);
        List<String> names = new ArrayList<>();
        // Reads child views rather than adapter data, so the names come back in on-screen order.
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static RecyclerView.Adapter<?> shownAdapter(MessagesFragment fragment) {
        return fragment.binding.imagesRecycler.getAdapter();
    }

    private void confirmDelete(MessagesFragment fragment, int button) {
        // Tapping the delete icon opens the confirmation dialog, and ShadowDialog returns the
        // newest dialog shown.
        fragment.binding.deleteImage.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // button is one of the DialogInterface BUTTON constants. Idling afterwards lets work
        // posted by the click run before the caller asserts.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachAppShowsItsOwnChatsAndNoneShowsTheEmptyState() throws Exception {
        // A later time lists higher, so Bob at now+2000 is shown above Alice at now+1000.
        long now = System.currentTimeMillis();
        seedChat("Alice", "WhatsApp", now + 1000);
        seedChat("Bob", "WhatsApp", now + 2000);
        seedChat("Zed", "WhatsAppBusiness", now + 3000);

        MessagesFragment tab = messagesTab(openContainer("WhatsApp"));
        // Three rows: Bob, Alice and the demo chat. Zed belongs to the business type and must not
        // appear.
        awaitList(tab, null, 3);
        // newest first
        assertEquals(List.of("Bob", "Alice", "Demo Chat"), shownNames(tab));
        assertEquals(View.GONE, tab.binding.noMedia.getVisibility());

        MessagesFragment business = messagesTab(openContainer("WhatsAppBusiness"));
        awaitList(business, null, 2);
        assertEquals(List.of("Zed", "Demo Chat"), shownNames(business));

        // clearAllTables also removes the demo rows, so the next container finds no chats at all.
        CaptureTest.offMain(() -> {
            AppDatabase.getInstance(context).clearAllTables();
            return null;
        });
        // A new container builds a new tab, whose query returns nothing and so shows the empty
        // state.
        MessagesFragment empty = messagesTab(openContainer("WhatsApp"));
        await(() -> empty.binding.noMedia.getVisibility() == View.VISIBLE);
        assertTrue(empty.chatList.isEmpty());
        assertTrue(shownNames(empty).isEmpty());
    }

    @Test
    public void searchFiltersChatsByName() throws Exception {
        long now = System.currentTimeMillis();
        seedChat("Alice", "WhatsApp", now + 1000);
        seedChat("Bob", "WhatsApp", now + 2000);
        MessagesFragment tab = messagesTab(openContainer("WhatsApp"));
        awaitList(tab, null, 3);
        // the filter works on its own thread and leaves the shown rows alone until it publishes
        new ChatFilter((ChatsAdapter) shownAdapter(tab)).performFiltering("ALI");
        assertEquals(3, shownAdapter(tab).getItemCount());

        // Typing drives the real filter. Upper-case "ALI" still matches "Alice", so the match
        // ignores case.
        tab.binding.searchHere.setText("ALI");
        await(() -> shownAdapter(tab).getItemCount() == 1);
        assertEquals(List.of("Alice"), shownNames(tab));

        tab.binding.searchHere.setText("nobody");
        await(() -> shownAdapter(tab).getItemCount() == 0);
        assertTrue(shownNames(tab).isEmpty());

        // Clearing the query brings back every row in the original newest-first order.
        tab.binding.searchHere.setText("");
        await(() -> shownAdapter(tab).getItemCount() == 3);
        assertEquals(List.of("Bob", "Alice", "Demo Chat"), shownNames(tab));
    }

    @Test
    public void aClickOpensTheChatWithItsMessagesByDateAndTheDeletedMark() throws Exception {
        long now = System.currentTimeMillis();
        // Alice gets one message on DAY1 and two identical texts on DAY2, the second marked
        // deleted. Only the deleted flag tells the two DAY2 rows apart.
        int aliceId = seedChat("Alice", "WhatsApp", now + 1000,
                new Object[] {"Old hello", DAY1, false},
                new Object[] {"Kept text", DAY2, false},
                new Object[] {"Kept text", DAY2, true});
        seedChat("Bob", "WhatsApp", now + 2000, new Object[] {"Yo", DAY2, false});
        DeletedContainerActivity container = openContainer("WhatsApp");
        MessagesFragment tab = messagesTab(container);
        awaitList(tab, null, 3);
        // Filtering first leaves Alice as the only row, so child 0 is her row.
        tab.binding.searchHere.setText("alice");
        await(() -> shownAdapter(tab).getItemCount() == 1);
        // Called only so the rows are laid out and child 0 exists to be clicked.
        shownNames(tab);

        tab.binding.imagesRecycler.getChildAt(0).performClick();
        Intent next = shadowOf(container).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RecoveredActivity.class.getName(), next.getComponent().getClassName());
        // The chat screen is opened with the row id that seedChat returned.
        assertEquals(aliceId, next.getIntExtra("EXTRA_USER_ID", -1));

        RecoveredActivity chat = Robolectric.buildActivity(RecoveredActivity.class, next).setup().get();
        RecyclerView groups = chat.binding.imagesRecycler;
        // Two adapter items means two date groups built from Alice's three messages.
        await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        assertEquals("Alice", chat.binding.userName.getText().toString());
        layOut(groups);
        assertEquals(2, groups.getChildCount());
        assertEquals(DAY1, ((TextView) groups.getChildAt(0).findViewById(R.id.dateText)).getText().toString());
        assertEquals(DAY2, ((TextView) groups.getChildAt(1).findViewById(R.id.dateText)).getText().toString());
        RecyclerView day2 = groups.getChildAt(1).findViewById(R.id.messagesRecycler);
        assertEquals(2, day2.getChildCount());
        // By timestamp, the kept copy at T+1 comes before the deleted one at T+2, which is what
        // makes these positions reliable.
        View kept = day2.getChildAt(0);
        View deleted = day2.getChildAt(1);
        assertEquals("Kept text", ((TextView) deleted.findViewById(R.id.messageText)).getText().toString());
        assertEquals(View.VISIBLE, deleted.findViewById(R.id.deletedMark).getVisibility());
        assertEquals(View.GONE, kept.findViewById(R.id.deletedMark).getVisibility());
        RecyclerView day1 = groups.getChildAt(0).findViewById(R.id.messagesRecycler);
        assertEquals(1, day1.getChildCount());
        assertEquals(View.GONE, day1.getChildAt(0).findViewById(R.id.deletedMark).getVisibility());
    }

    @Test
    public void selectedChatsAreDeletedFromTheListAndTheDatabase() throws Exception {
        long now = System.currentTimeMillis();
        seedChat("Alice", "WhatsApp", now + 1000, new Object[] {"Hi", DAY2, false});
        seedChat("Bob", "WhatsApp", now + 2000, new Object[] {"Yo", DAY2, false});
        MessagesFragment tab = messagesTab(openContainer("WhatsApp"));
        awaitList(tab, null, 3);
        // Lays out the rows so child 0 is Bob, the newest chat.
        shownNames(tab);

        // a long-press selects Bob and shows the selection bar
        tab.binding.imagesRecycler.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, tab.binding.rlDelete.getVisibility());
        assertEquals(View.VISIBLE, tab.binding.imagesRecycler.getChildAt(0).findViewById(R.id.deleteRl).getVisibility());
        // while selecting, a tap toggles a chat's selection instead of opening it
        View alice = tab.binding.imagesRecycler.getChildAt(1);
        alice.performClick();
        assertTrue(tab.chatList.get(1).selected);
        assertEquals(View.VISIBLE, alice.findViewById(R.id.deleteRl).getVisibility());
        alice.performClick();
        assertTrue(!tab.chatList.get(1).selected && tab.chatList.get(0).selected);
        // No activity was started, so the taps made during selection toggled the chat instead of
        // opening it.
        assertEquals(null, shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity());
        // "no" keeps everything
        confirmDelete(tab, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, tab.chatList.size());
        // the cross clears the selection and hides the bar; a new long-press selects Bob again
        tab.binding.crossImage.performClick();
        assertEquals(View.GONE, tab.binding.rlDelete.getVisibility());
        for (chat.Chat c : tab.chatList) assertTrue(!c.selected);
        shownNames(tab);
        tab.binding.imagesRecycler.getChildAt(0).performLongClick();
        assertTrue(tab.chatList.get(0).selected);
        // "yes" removes Bob and his messages
        RecyclerView.Adapter<?> beforeDelete = shownAdapter(tab);
        confirmDelete(tab, DialogInterface.BUTTON_POSITIVE);
        // Two rows straight after the click come from FragmentDialogListener editing the list in
        // place, before the stored rows are checked.
        assertEquals(2, shownAdapter(tab).getItemCount());
        // the list is queried again once the rows have left the database
        awaitList(tab, beforeDelete, 2);
        assertEquals(List.of("Alice", "Demo Chat"), shownNames(tab));
        assertEquals(View.GONE, tab.binding.rlDelete.getVisibility());
        // Polled rather than checked once, so a delete that completes a little later still passes.
        await(() -> rowsQuietly("SELECT id FROM user WHERE userName = 'Bob'").isEmpty());
        // Deleting the chat also removed its message rows.
        assertTrue(CaptureTest.rows("SELECT id FROM Messages WHERE message = 'Yo'").isEmpty());

        // long-press, select all, delete: the list is empty and only the business demo chat is left
        tab.binding.imagesRecycler.getChildAt(0).performLongClick();
        // Select all marks every listed chat, which here means Alice and the demo chat.
        tab.binding.checkAll.performClick();
        assertTrue(tab.allSelected);
        confirmDelete(tab, DialogInterface.BUTTON_POSITIVE);
        await(() -> tab.binding.noMedia.getVisibility() == View.VISIBLE);
        assertEquals(0, shownAdapter(tab).getItemCount());
        await(() -> rowsQuietly("SELECT id FROM user WHERE whatsAppType = 'WhatsApp'").isEmpty());
        // Only the business demo chat survives, because this tab lists and deletes chats of its
        // own app type only.
        assertEquals(List.of("Demo Chat|WhatsAppBusiness"), CaptureTest.rows("SELECT userName, whatsAppType FROM user"));
        assertTrue(CaptureTest.rows("SELECT id FROM Messages WHERE AppType = 'WhatsApp'").isEmpty());
    }

    @Test
    public void onlyTheLatestQueryFillsTheListAndAnEmptyResultRedrawsIt() throws Exception {
        long now = System.currentTimeMillis();
        seedChat("Alice", "WhatsApp", now + 1000);
        seedChat("Zed", "WhatsAppBusiness", now + 2000);
        DeletedContainerActivity container = openContainer("WhatsApp");
        MessagesFragment tab = messagesTab(container);
        awaitList(tab, null, 2);
        // the query changes to the business app: a new chat of the messaging app no longer reaches the list
        new ViewModelProvider(container).get(StatusViewModel.class).message.setValue("WhatsAppBusiness");
        awaitList(tab, shownAdapter(tab), 2);
        assertEquals(List.of("Zed", "Demo Chat"), shownNames(tab));
        seedChat("Bob", "WhatsApp", now + 3000);
        // Runs main-looper tasks one at a time for about a second. After each one it checks that
        // no chat of the other type reached the list, so a result from a newer insert under the
        // old query never fills it.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (chat.Chat chat : tab.chatList) assertEquals(chat.name, "WhatsAppBusiness", chat.type);
            Thread.sleep(10);
        }
        // every chat leaves the database: the shown rows are redrawn empty
        AtomicBoolean redrawn = new AtomicBoolean();
        // Watches the adapter now shown, to prove that emptying the tables makes it notify instead
        // of keeping stale rows.
        shownAdapter(tab).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn.set(true);
            }
        });
        CaptureTest.offMain(() -> {
            AppDatabase.getInstance(context).clearAllTables();
            return null;
        });
        await(() -> tab.binding.noMedia.getVisibility() == View.VISIBLE);
        assertTrue(redrawn.get());
        assertEquals(0, shownAdapter(tab).getItemCount());
    }

    /**
     * Turns the checked exceptions of rows into an AssertionError so the call can run inside a
     * BooleanSupplier lambda.
     */
    private static List<String> rowsQuietly(String sql) {
        try {
            return CaptureTest.rows(sql);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
