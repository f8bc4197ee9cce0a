/*
 * Builds notifications that open MainActivity: a lasting low-importance foreground notice that a
 * Service posts through startForeground, and a tap-to-dismiss notice for a deleted media item.
 * Both wrap their intent in an immutable PendingIntent with FLAG_UPDATE_CURRENT, so a later call
 * with the same request code replaces the extras. For deleted notices the request code also serves
 * as the notification id, so each category and app pair replaces its own earlier notice instead of
 * stacking.
 */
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
        /**
         * The caller must be a Service, because the notice is posted with startForeground and the
         * service becomes a foreground service.
         */
        fun showForegroundNotification(mContext: Service) {
            val notificationIntent = Intent(mContext, MainActivity::class.java)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and above.
            val pendingIntent = PendingIntent.getActivity(
                mContext, 112, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val nMgr = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val nChannel = NotificationChannel(
                "10101",
                "background task ", NotificationManager.IMPORTANCE_LOW
            )
            // Creating a channel that already exists does nothing beyond updating its name, so
            // repeated calls are harmless.
            nMgr.createNotificationChannel(nChannel)
            val notificationBuilder = Notification.Builder(mContext)
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
            notificationBuilder.setChannelId("10101")
            notificationBuilder.setContentTitle("Detecting Media")
                .setContentText("We are detecting media to backup!").setAutoCancel(false)
                .setContentIntent(pendingIntent)
            // The fixed id means repeated calls update a single notification.
            mContext.startForeground(145, notificationBuilder.build())
        }

        /**
         * Notice that an original of category ("Image", "Video", "Voice Note", "Audio", "Document")
         * was deleted in app ("WhatsApp" / "WhatsAppBusiness"). It opens MainActivity with
         * "fromNotification" and "type" = the media page (0 images, 1 videos, 2 voice notes,
         * 3 documents, 4 audio, as in ParentFragment's tabs) and "WHATSAPP_TYPE".
         */
        fun showDeletedNotice(context: Context, category: String, app: String) {
            // Any category not listed, including "Image", maps to page 0.
            val type = when (category) {
                "Video" -> 1
                "Voice Note" -> 2
                "Document" -> 3
                "Audio" -> 4
                else -> 0
            }
            // Only an exact match of the first app name keeps it; any other value becomes the
            // second type.
            val appType = if (app == "WhatsApp") "WhatsApp" else "WhatsAppBusiness"
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("fromNotification", true)
            intent.putExtra("type", type)
            intent.putExtra("WHATSAPP_TYPE", appType)
            // "Audio" for the second app gives 200 + 4 + 10 = 214, and "Image" for the first gives
            // 200. Separate codes keep the PendingIntents apart, because extras alone do not make
            // intents differ and FLAG_UPDATE_CURRENT would overwrite them.
            val requestCode = 200 + type + if (appType == "WhatsApp") 0 else 10
            val pendingIntent = PendingIntent.getActivity(
                context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val nMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder = Notification.Builder(context)
            // Channels exist only from API 26; below that the builder works without one.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                nMgr.createNotificationChannel(
                    NotificationChannel(DELETED_CHANNEL_ID, "Deleted media", NotificationManager.IMPORTANCE_DEFAULT)
                )
                builder.setChannelId(DELETED_CHANNEL_ID)
            }
            builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("$category deleted")
                .setContentText("A deleted ${if (appType == "WhatsApp") "WhatsApp" else "WhatsApp Business"} ${category.lowercase()} is kept. Tap to view it.")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            // Reusing the request code as the id makes a newer notice for the same pair replace
            // the older one.
            nMgr.notify(requestCode, builder.build())
        }

        /**
         * One constant keeps the channel creation and the builder on the same channel id.
         */
        const val DELETED_CHANNEL_ID = "deleted_media"
    }
}
