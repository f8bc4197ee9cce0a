/*
 * Runnable that, when run, calls cancel on the service's y with the id fixed at construction, so
 * the cancel can be queued and run later.
 */
package app.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationTask implements Runnable {
    public final int notificationId;
    public final SystemForegroundService service;

    public CancelNotificationTask(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        this.service.y.cancel(this.notificationId);
    }
}
