/*
 * Wraps the chat DAO for callers that record chats one at a time. They look a chat up by title and
 * app type, then update the preview of a chat that exists or insert a new row. Every call goes
 * straight to Room on the calling thread. Room rejects such queries on the main thread unless the
 * builder allows them, and the shared builder does not.
 */
package data;

import android.content.Context;

import com.app.recover.database.AppDatabase;

import chat.Chat;

/**
 * The chat rows as the notification receiver writes them. The calls are synchronous; the receiver
 * runs them on a background coroutine.
 */
public final class ChatStore {
    public final AppDatabase database;
    /**
     * Fetched once from the shared database so each call skips the getter.
     */
    private final ChatDao chatDao;

    public ChatStore(Context context) {
        this.database = AppDatabase.getInstance(context);
        this.chatDao = database.chatDao();
    }

    /** Whether a chat with this title exists for this app type. */
    public boolean contains(String title, String appType) {
        return chatDao.contains(title, appType);
    }

    public int getChatId(String title, String appType) {
        // Two chats with the same title and app type always resolve to the same id.
        return chatDao.getChatId(title, appType);
    }

    /** A known chat gets the time and the text of its newest message. */
    public void updateChat(int chatId, String timeStamp, String message) {
        chatDao.updateChat(chatId, timeStamp, message);
    }

    public void insertChat(String title, String message, String msgDate, String msgTime, Long timeStamp, boolean isDeleted, String appType, String userDp) {
        Chat chat = new Chat();
        chat.name = title;
        chat.lastMessage = message;
        chat.msgDate = msgDate;
        chat.msgTime = msgTime;
        chat.time = timeStamp;
        chat.isDeleted = isDeleted;
        chat.type = appType;
        chat.image = userDp;
        // Every new row starts unselected.
        chat.selected = false;
        // The new row id is not passed back; getChatId can find it again by title and type.
        chatDao.insert(chat);
    }
}
