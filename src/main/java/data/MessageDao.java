/*
 * Room DAO over the Messages table, giving live per-chat reads, single inserts and per-chat
 * deletion.
 */
package data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** The "Messages" table: the recovered messages of every chat. */
@Dao
public interface MessageDao {

    /** One chat's messages, oldest first. */
    @Query("SELECT * FROM Messages WHERE userId = :userId AND AppType = :appName ORDER BY timeStamp")
    LiveData<List<Message2>> getMessages(int userId, String appName);

    /**
     * Returns the generated id of the new row.
     */
    @Insert
    long insert(Message2 message);

    /**
     * Removes every message of the chat whatever its AppType.
     */
    @Query("DELETE FROM Messages WHERE userId = :userId")
    void deleteByUser(int userId);
}
