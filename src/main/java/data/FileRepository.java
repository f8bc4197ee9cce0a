/*
 * Exposes the shared Room database and a blocking insert of one message row into the Messages
 * table through the message DAO.
 */
package data;

import android.content.Context;

import com.app.recover.database.AppDatabase;

/** The messages table for the receiver (addMessage) and for RecoveredActivity (database). */
public final class FileRepository {
    public final AppDatabase database;

    public FileRepository(Context context) {
        this.database = AppDatabase.getInstance(context);
    }

    /** Synchronous; called from the receiver's background coroutine. */
    public void addMessage(Message2 message) {
        // Runs on the caller's thread, and the generated row id that insert returns is dropped.
        database.messageDao().insert(message);
    }
}
