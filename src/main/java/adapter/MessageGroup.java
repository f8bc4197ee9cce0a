package adapter;

import java.util.ArrayList;

import data.Message2;

/** The messages of one chat that share a date, under that date. */
public final class MessageGroup {
    public final String chatName;
    public final ArrayList<Message2> messages;

    public MessageGroup(String chatName, ArrayList<Message2> messages) {
        this.chatName = chatName;
        this.messages = messages;
    }
}
