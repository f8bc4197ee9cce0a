/*
 * Maps one row of the Room table "user" onto public fields whose Java names differ from the column
 * names, so queries and raw inserts must use the names given in each @ColumnInfo. Room fills the
 * fields through the public no-argument constructor. A row inserted with id 0 gets its id
 * generated.
 */
package chat;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One recovered chat: a row of the "user" table (the columns DemoDataSeeder inserts).
 */
@Entity(tableName = "user")
public class Chat {
    /** The row id; the messages of this chat carry it as Messages.userId. */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int userId;

    /** The sender or group title. */
    @ColumnInfo(name = "userName")
    public String name;

    /** The last message text (HTML for group messages). */
    @ColumnInfo(name = "message")
    public String lastMessage;

    /**
     * Date and time are kept as text in two columns of their own, apart from the numeric
     * timeStamp.
     */
    @ColumnInfo(name = "msgDate")
    public String msgDate;

    @ColumnInfo(name = "msgTime")
    public String msgTime;

    /** Epoch milliseconds of the last message. */
    @ColumnInfo(name = "timeStamp")
    public Long time;

    @ColumnInfo(name = "isDeleted")
    public boolean isDeleted;

    /** "WhatsApp" or "WhatsAppBusiness". */
    @ColumnInfo(name = "whatsAppType")
    public String type;

    /** Path of the saved profile picture, may be null. */
    @ColumnInfo(name = "userDp")
    public String image;

    /**
     * The selection state is a column too, so it is saved with the row.
     */
    @ColumnInfo(name = "isSelected")
    public boolean selected;

    public Chat() {
    }
}
