package com.app.recover.classes

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import com.app.recover.activities.MainActivity
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R

class NotificationHelper {
    companion object ForegroundNotifier {
        fun showForegroundNotification(mContext: Service) {
            val notificationIntent = Intent(mContext, MainActivity::class.java)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_IMMUTABLE is required on Android 12 and later. FLAG_UPDATE_CURRENT reuses
            // request code 112 and replaces its extras.
            val pendingIntent = PendingIntent.getActivity(
                mContext, 112, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val nMgr = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Calling this again with an existing ID is allowed. The existing channel keeps its
            // importance.
            val nChannel = NotificationChannel(
                "10101",
                "background task ", NotificationManager.IMPORTANCE_LOW
            )
            nMgr.createNotificationChannel(nChannel)
            val notificationBuilder = Notification.Builder(mContext)
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
            // This ID must match the channel created above, or the notification is not posted.
            notificationBuilder.setChannelId("10101")
            notificationBuilder.setContentTitle("Detecting Media")
                .setContentText("We are detecting media to backup!").setAutoCancel(false)
                .setContentIntent(pendingIntent)
            // The foreground ID must be non-zero. Reusing 145 updates the same notification.
            mContext.startForeground(145, notificationBuilder.build())
        }
    }
}
