/*
 * Posts a high-priority notification that reports a finished or failed download, with the download
 * title as the body text. Both public methods build the notification through the shared builder,
 * create the notification channel on Android O and later, and then post under the caller's id, or
 * 1 when none is given.
 */
package app.support2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import timber.log.Timber
import com.garreno.app.R

class NotificationHelper(context: Context) {

    companion object {
        /**
         * The notification builder and the channel created below both use this id, so the two must
         * stay equal for notifications to appear on O and later.
         */
        private const val NOTIFICATION_CHANNEL_ID = "channel_notifications"

        private fun buildNotification(context: Context, title: String, message: String?): Notification {

            val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            builder.setContentTitle(title)

            // A null or empty message leaves a title-only notification. Otherwise BigTextStyle
            // lets long text expand instead of being cut to one line.
            if (!message.isNullOrEmpty()) {
                builder.setContentText(message)

                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(message)
                builder.setStyle(bigTextStyle)
            }

            builder.setSmallIcon(R.drawable.ic_notifications_black_24dp)
            builder.setAutoCancel(true)

            // Priority only takes effect before O. From O on, the channel's IMPORTANCE_HIGH
            // decides instead.
            builder.setPriority(Notification.PRIORITY_HIGH)
            builder.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            builder.setDefaults(Notification.DEFAULT_ALL)

            return builder.build()
        }
    }

    fun showDownloadComplete(context: Context, downloadTitle: String?, notifyId: Int?) {
        if (Timber.treeCount() > 0) {
            Timber.d("creating notification")
        }

        val notification = buildNotification(context, "Download concluído", downloadTitle)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from O on. Creating a channel with an id that already exists does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID, "notifications", NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        // With a null id every notification uses id 1 and replaces the previous one. The same id
        // passed later to showDownloadError replaces the completion notice.
        notificationManager.notify(notifyId ?: 1, notification)
    }

    fun showDownloadError(context: Context, downloadTitle: String?, notifyId: Int?) {
        if (Timber.treeCount() > 0) {
            Timber.d("creating notification")
        }

        val notification = buildNotification(context, "Erro ao fazer download", downloadTitle)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID, "notifications", NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(notifyId ?: 1, notification)
    }
}
