/*
 * Carries a notification and its listener into run, which for kind 2 calls the static
 * TechNotificationListener.processNotification with both. Every other kind returns at once, so a
 * wrong kind drops the notification without a trace.
 */
package app.task;

import android.service.notification.StatusBarNotification;

import app.recover.handlers.TechNotificationListener;

/**
 * Runs a piece of work on the thread it is handed to. Kind 2: the notification listener's
 * processing of one posted notification.
 */
public final class MultiActionRunnable implements Runnable {
    public final StatusBarNotification notification;
    public final TechNotificationListener listener;
    public final int kind;

    public MultiActionRunnable(StatusBarNotification notification, TechNotificationListener listener, int kind) {
        this.notification = notification;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                TechNotificationListener.processNotification(notification, listener);
                return;
            default:
                return;
        }
    }
}
