/*
 * Checks that opening Main starts FileObserverService and that the service runs in the foreground
 * with the expected notification. It drains the application's started-service queue to find the
 * service intent, creates the service with it, and reads the foreground notification and its
 * channel from Robolectric's shadows. It then calls onStartCommand twice and counts the service's
 * "Background - tick" log lines to prove that only one ticker runs. Finally it tears down the
 * service and Main.
 */
package com.app.recover.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.app.recover.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * Foreground service (issue 6, job 3): Main starts FileObserverService, which shows its
 * "Detecting Media" notification (channel "10101", id 145) and runs its ticker until destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundWatchServiceTest {
    @Test
    public void mainStartsTheServiceThatShowsItsForegroundNotification() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = null;
        // Drains the whole queue of started services and keeps the last intent aimed at
        // FileObserverService; Main may start other services as well.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (FileObserverService.class.getName().equals(next.getComponent().getClassName())) started = next;
        }
        assertNotNull("FileObserverService started", started);

        // Only onCreate runs here, so the foreground notification checked below must already be
        // posted from onCreate.
        ServiceController<FileObserverService> controller = Robolectric.buildService(FileObserverService.class, started).create();
        FileObserverService service = controller.get();
        assertEquals(145, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("10101", notification.getChannelId());
        assertEquals("Detecting Media", shadowOf(notification).getContentTitle().toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel("10101");
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        // Tapping the notification must open Main; the shadow exposes the intent saved in the
        // PendingIntent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // its 20 s ticker runs while started (START_STICKY) and stops with the service
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(started, 0, 1));
        // a second start, or the system's restart of the sticky service, runs no second ticker
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(started, 0, 2));
        // Waits up to 5 s for the first tick, then 300 ms more; with a 20 s period a second ticker
        // would add its own immediate tick, so exactly 1 shows that the second start reused the
        // first ticker.
        long end = System.currentTimeMillis() + 5000;
        while (ticks() == 0 && System.currentTimeMillis() < end) Thread.sleep(20);
        Thread.sleep(300);
        assertEquals(1, ticks());
        controller.destroy();
        main.pause().stop().destroy();
    }

    private static long ticks() {
        // Counts only entries under the service's tag whose message matches exactly.
        return org.robolectric.shadows.ShadowLog.getLogsForTag("FileObserverService").stream()
                .filter(log -> log.msg.equals("Background - tick")).count();
    }
}
