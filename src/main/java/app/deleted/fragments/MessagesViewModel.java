package app.deleted.fragments;

import android.app.Application;

import data.ChatRepository;

/**
 * Holds a ChatRepository built from the application; searchChats runs its queries through this
 * one.
 */
public final class MessagesViewModel extends androidx.lifecycle.a_2 {
    public final ChatRepository repository;

    public MessagesViewModel(Application application) {
        super(application);
        h4.a_2.i(application);
        this.repository = new ChatRepository(application);
    }
}
