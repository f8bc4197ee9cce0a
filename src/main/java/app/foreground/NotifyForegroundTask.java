/*
 * Runnable that, when run, calls notify on the service's y with an id and notification captured at
 * construction, so posting the notification can be handed to a queue or another thread.
 */
package app.foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyForegroundTask implements Runnable {
    public final int notificationId;
    public final Notification notification;
    public final SystemForegroundService service;

    public NotifyForegroundTask(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        this.service.y.notify(this.notificationId, this.notification);
    }
}
