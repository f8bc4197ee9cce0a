// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (firebase-messaging is not served here).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

/** Messaging that sends nothing: topic subscriptions complete at once and are kept in memory. */
public class FirebaseMessaging {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    /** Needs the default FirebaseApp, like the real one. */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        String name = topicName(topic);
        if (name == null) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."));
        }
        synchronized (topics) {
            // The topic is kept only in memory and the task succeeds at once, while the SDK sends
            // the subscription to its server and completes later, possibly with a failure.
            topics.add(name);
        }
        return Tasks.forResult(null);
    }

    /** The topic without a "/topics/" prefix, or null when the name is not allowed (as the SDK checks). */
    private static String topicName(String topic) {
        String name = topic != null && topic.startsWith("/topics/") ? topic.substring("/topics/".length()) : topic;
        return name != null && TOPIC_NAME.matcher(name).matches() ? name : null;
    }

    /** The topics subscribed to so far, for tests to read. */
    public Set<String> getSubscribedTopicsForTest() {
        synchronized (topics) {
            return new LinkedHashSet<>(topics);
        }
    }
}
