/*
 * Holds the ChatRepository that MessagesFragment.searchChats queries. It is built from the
 * non-null Application rather than a fragment or activity context.
 */
package app.deleted.fragments;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

import data.ChatRepository;

public final class MessagesViewModel extends AndroidViewModel {
    public final ChatRepository repository;

    public MessagesViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNull(application);
        this.repository = new ChatRepository(application);
    }
}
