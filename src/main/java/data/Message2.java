/*
 * Defines the Room entity for one stored message. Room rebuilds rows through the empty
 * constructor. The @Ignore constructor builds new rows and leaves id at 0, so autoGenerate assigns
 * the key on insert. getChatName hands back the date string, so messages of the same day share one
 * group name.
 */
package data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One recovered message: a row of the "Messages" table (the columns DemoDataSeeder inserts).
 */
@Entity(tableName = "Messages")
public class Message2 {
    /**
     * A new object starts at 0, which Room treats as unset on insert, so the generated key is
     * written in its place.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    /** The id of the chat (user row) this message belongs to. */
    @ColumnInfo(name = "userId")
    public Integer userId;

    /**
     * May carry markup, because DeletedMessagesAdapter renders it through Html.fromHtml.
     */
    @ColumnInfo(name = "message")
    public String text;

    /**
     * Boxed, so a row may hold null. MessageDao orders a chat's messages by this value.
     */
    @ColumnInfo(name = "timeStamp")
    public Long timeStamp;

    /** "MMMM dd, yyyy": the messages of a chat are grouped by it. */
    @ColumnInfo(name = "dateOnly")
    public String dateOnly;

    @ColumnInfo(name = "timeOnly")
    public String timeOnly;

    /** "WhatsApp" or "WhatsAppBusiness". */
    @ColumnInfo(name = "AppType")
    public String appType;

    /** True when the sender deleted this message. */
    @ColumnInfo(name = "deletedMedia")
    public boolean deletedMedia;

    /**
     * Boxed. DeletedMessagesAdapter counts only Boolean.TRUE as selected, so null shows as
     * unselected.
     */
    @ColumnInfo(name = "selectedMedia")
    public Boolean selected;

    public Message2() {
    }

    @Ignore
    public Message2(Integer userId, String message, Long timeStamp, String dateOnly, String timeOnly, String appType, boolean deletedMedia, Boolean selectedMedia) {
        this.userId = userId;
        this.text = message;
        this.timeStamp = timeStamp;
        this.dateOnly = dateOnly;
        this.timeOnly = timeOnly;
        this.appType = appType;
        this.deletedMedia = deletedMedia;
        this.selected = selectedMedia;
    }

    /** The name of the group this message is listed under in a chat: its date. */
    public String getChatName() {
        return dateOnly;
    }
}
