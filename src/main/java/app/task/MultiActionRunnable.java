package app.task;

import android.service.notification.StatusBarNotification;

import app.recover.handlers.TechNotificationListener;

/**
 * Runs a piece of work on the thread it is handed to. Kind 2: the notification listener's
 * processing of one posted notification.
 */
public final class MultiActionRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiActionRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                TechNotificationListener.processNotification((StatusBarNotification) first, (TechNotificationListener) second);
                return;
            default:
                return;
        }
    }
}
