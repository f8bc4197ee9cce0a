/*
 * Pairs a date string with its Message2 list; both fields are final, yet the list is stored as
 * given, not copied.
 */
package adapter;

import java.util.ArrayList;

import data.Message2;

/** The messages of one chat that share a date, under that date. */
public final class MessageGroup {
    public final String date;
    public final ArrayList<Message2> messages;

    public MessageGroup(String date, ArrayList<Message2> messages) {
        this.date = date;
        this.messages = messages;
    }
}
