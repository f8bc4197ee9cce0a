/*
 * Removes chats through the shared database instance on Room's query executor, so the caller never
 * blocks. A single transaction removes the messages of every chat and then the chat rows, so they
 * are removed together or not at all.
 */
package data;

import android.content.Context;

import com.app.recover.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import chat.Chat;

/** The chats for the Messages tab. */
public final class ChatRepository {
    public final AppDatabase database;

    public ChatRepository(Context context) {
        this.database = AppDatabase.getInstance(context);
    }

    /**
     * Removes the given chats and their messages, off the main thread. The list screen observes
     * getChatsByQuery, so the rows leave the list when the delete is done.
     */
    public void deleteChats(List<Chat> chats) {
        // The copy keeps the background task's list fixed even if the caller changes or clears its
        // own list after this returns.
        final List<Chat> toDelete = new ArrayList<>(chats);
        database.getQueryExecutor().execute(() -> database.runInTransaction(() -> {
            for (Chat chat : toDelete) {
                // Messages are matched by the chat's userId, one delete per chat, before any chat
                // row goes.
                database.messageDao().deleteByUser(chat.userId);
            }
            database.chatDao().delete(toDelete);
        }));
    }
}
