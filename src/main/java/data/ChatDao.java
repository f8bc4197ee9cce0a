/*
 * Declares the Room queries on the chat table, and Room generates their implementation. A chat is
 * found by user name together with app type, and updateChat rewrites only the time and preview
 * text of a row that already exists.
 */
package data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import chat.Chat;

/** The "user" table: one row per recovered chat. */
@Dao
public interface ChatDao {

    /** The chats of one app type ("WhatsApp" / "WhatsAppBusiness"), newest first. */
    @Query("SELECT * FROM user WHERE whatsAppType = :type ORDER BY timeStamp DESC")
    LiveData<List<Chat>> getChatsByQuery(String type);

    /**
     * COUNT(*) > 0 yields 1 or 0, which Room maps to the boolean result.
     */
    @Query("SELECT COUNT(*) > 0 FROM user WHERE userName = :userName AND whatsAppType = :type")
    boolean contains(String userName, String type);

    /**
     * LIMIT 1 returns a single id even if several rows share the same name and type.
     */
    @Query("SELECT id FROM user WHERE userName = :userName AND whatsAppType = :type LIMIT 1")
    int getChatId(String userName, String type);

    @Query("UPDATE user SET timeStamp = :timeStamp, message = :message WHERE id = :chatId")
    void updateChat(int chatId, String timeStamp, String message);

    /**
     * Returns the row id of the inserted chat.
     */
    @Insert
    long insert(Chat chat);

    /**
     * Room matches each given Chat to its row by primary key.
     */
    @Delete
    void delete(List<Chat> chats);
}
