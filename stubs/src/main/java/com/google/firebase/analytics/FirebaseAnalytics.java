// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics is not served here).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Analytics that sends nothing: every logged event is kept in memory, in order. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Event> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            // Events are kept in memory without limit and never sent, unlike the SDK; the Bundle
            // is copied so the caller's later edits leave the record unchanged.
            loggedEvents.add(new Event(name, params == null ? null : new Bundle(params)));
        }
    }

    /** The events logged so far (a copy), for tests to read. */
    public List<Event> getLoggedEventsForTest() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    /** TEST HOOK (nothing in the app calls it): forgets the events logged so far. */
    public void clearLoggedEventsForTest() {
        synchronized (loggedEvents) {
            loggedEvents.clear();
        }
    }

    /** One logEvent call: its name and (copied) parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
