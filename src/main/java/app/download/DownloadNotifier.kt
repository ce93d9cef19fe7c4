/*
 * Runs the notifications for a download foreground service. It puts the service in the foreground
 * under notification id 413, posts progress, cancelled, completed and failed notifications for
 * each download on one channel, and listens for a not-exported "app.stop" broadcast that tears it
 * down. The service must be non-null when the object is built; release() later sets it to null,
 * after which every notification method does nothing. markNotForeground lets the next
 * startForegroundIfNeeded call startForeground again. Every post overwrites notificationBuilder,
 * so it holds only the notification built last.
 */
package app.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import timber.log.Timber
import com.garreno.app.R
import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem

class DownloadNotifier(private var service: DownloadFileService?) : BroadcastReceiver() {
    private val notificationManager: NotificationManager
    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Guards startForeground so it runs once until markNotForeground or the stop broadcast clears
     * the flag.
     */
    private var isForeground = false
    /**
     * Lets release() unregister only after a registration, because unregistering a receiver that
     * is not registered throws IllegalArgumentException.
     */
    private var isReceiverRegistered = false

    init {
        val notificationService = service?.getSystemService(Context.NOTIFICATION_SERVICE)
        // The cast throws if service is null, so the object needs a live service when it is built;
        // cancelAll then removes any notifications this app still has posted.
        notificationManager = notificationService as NotificationManager
        notificationManager.cancelAll()
    }

    fun registerAndStartForeground() {
        val filter = IntentFilter("app.stop")
        // Registered as not exported, so only "app.stop" broadcasts from this app reach onReceive;
        // the flag below is set even when service is null.
        service?.let { ContextCompat.registerReceiver(it, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }
        isReceiverRegistered = true

        if (!isForeground) {
            isForeground = true
            service?.startForeground(413, buildNotification())
        }
    }

    /**
     * Builds the ongoing notification, posts it under 413 and returns a second build of the same
     * builder for startForeground; returns null once service is null.
     */
    private fun buildNotification(): Notification? {
        service?.let {
            notificationBuilder = NotificationCompat.Builder(it, "app.DOWNLOAD_CHANNEL_ID").apply {
                setSmallIcon(R.drawable.ic_download)
                setContentTitle("Baixando arquivos")
                setContentText("Aguarde...")
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setCategory("progress")

                // NotificationChannel exists only from API 26, so the channel is created there;
                // older releases ignore the channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel()
                }
                // An ongoing notification cannot be swiped away while downloads run.
                setOngoing(true)
            }
            notificationManager.notify(
                413,
                notificationBuilder?.build()
            )
            return notificationBuilder?.build()
        }
        return null
    }

    /**
     * When the receiver is not yet registered, registerAndStartForeground also starts the
     * foreground, so the second check then finds isForeground true and skips.
     */
    fun startForegroundIfNeeded() {
        if (!isReceiverRegistered) {
            registerAndStartForeground() // Garante o registro do receiver
        }
        if (!isForeground) {
            isForeground = true
            service?.startForeground(413, buildNotification())
        }
    }

    /**
     * Only clears the flag and does not leave the foreground; the next startForegroundIfNeeded
     * then calls startForeground again.
     */
    fun markNotForeground() {
        isForeground = false
    }

    fun createNotificationChannel() {
        // Skips creation when the channel already exists, so every post can call this;
        // IMPORTANCE_LOW shows the notifications without sound.
        if (notificationManager.getNotificationChannel("app.DOWNLOAD_CHANNEL_ID") == null) {
            val notificationChannel = NotificationChannel(
                "app.DOWNLOAD_CHANNEL_ID",
                service?.getString(R.string.download_service_notification_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.description =
                service?.getString(R.string.download_service_notification_description)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Unregisters at most once, then drops the service, so later show calls and buildNotification
     * find it null and do nothing.
     */
    fun release() {
        if (isReceiverRegistered) {
            service?.unregisterReceiver(this)
        }
        isReceiverRegistered = false
        service = null
    }

    fun showCancelledNotification(title: String?, id: Int?) {
        // Logs only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("creating notification")
        }
        if (service != null) {
            notificationBuilder = NotificationCompat.Builder(service!!, "app.DOWNLOAD_CHANNEL_ID").apply {
                setSmallIcon(R.drawable.ic_cancel)
                setContentTitle(title)
                setContentText("Download cancelado")
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setCategory("status")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel()
                }
                // Not ongoing, so the user can dismiss the final status.
                setOngoing(false)
            }
            // The id is 413 plus the download id, so each download keeps its own slot: download 5
            // posts as 418 and replaces its progress notification, while a null or 0 id gives 413,
            // the id the foreground notification uses.
            notificationManager.notify(
                (id ?: 0) + 413,
                notificationBuilder?.build()
            )
        }
    }

    fun showCompletedNotification(title: String?, id: Int?) {
        if (Timber.treeCount() > 0) {
            Timber.d("creating notification")
        }
        if (service != null) {
            notificationBuilder = NotificationCompat.Builder(service!!, "app.DOWNLOAD_CHANNEL_ID").apply {
                setSmallIcon(R.drawable.ic_check)
                setContentTitle(title)
                setContentText("Download concluído")
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setCategory("status")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel()
                }
                setOngoing(false)
            }

            notificationManager.notify(
                (id ?: 0) + 413,
                notificationBuilder?.build()
            )
        }
    }

    fun showFailedNotification(title: String?, id: Int?) {
        if (Timber.treeCount() > 0) {
            Timber.d("creating notification")
        }
        if (service != null) {
            notificationBuilder = NotificationCompat.Builder(service!!, "app.DOWNLOAD_CHANNEL_ID").apply {
                setSmallIcon(R.drawable.ic_cancel)
                setContentTitle(title)
                setContentText("Erro no download")
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setCategory("status")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel()
                }
                setOngoing(false)
            }
            notificationManager.notify(
                (id ?: 0) + 413,
                notificationBuilder?.build()
            )
        }
    }

    fun showProgressNotification(
        context: Context,
        title: String?,
        id: Int?,
        progress: Int,
        downloadItem: DownloadItem,
    ) {
        if (Timber.treeCount() > 0) {
            Timber.d("creating notification")
        }
        // Progress below 1 shows the waiting text and an indeterminate bar; progress 42 shows
        // "42%" with the bar at 42 of 100.
        val text = if (progress < 1) "Fazendo download..." else "$progress%"
        // The Cancelar action sends this intent to DownloadFileService as a service start,
        // carrying the item and is_cancel set to true.
        val intent = Intent(context, DownloadFileService::class.java).apply {
            putExtra(DownloadItem::class.java.name, downloadItem)
            putExtra("is_cancel", true)
        }
        // Request code 579 plus the id gives each download its own PendingIntent; FLAG_UPDATE_CURRENT
        // replaces the extras only for repeated posts of the same id.
        val pendingIntent: PendingIntent? = PendingIntent.getService(
            context,
            579 + (id ?: 0),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists only from API 23, so the flags are chosen by version.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        service?.let {
            notificationBuilder = NotificationCompat.Builder(it, "app.DOWNLOAD_CHANNEL_ID").apply {
                setSmallIcon(android.R.drawable.stat_sys_download)
                setContentTitle(title)
                setContentText(text)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setCategory("progress")
                setProgress(100, progress, progress < 1)
                mActions.add(NotificationCompat.Action(R.drawable.ic_cancel_download, "Cancelar", pendingIntent))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel()
                }
                setOngoing(true)
            }

            notificationManager.notify(
                (id ?: 0) + 413,
                notificationBuilder?.build()
            )
        }
    }

    companion object {
        @JvmStatic
        fun showProgress(
            notifier: DownloadNotifier,
            context: Context,
            title: String?,
            id: Int?,
            downloadItem: DownloadItem,
        ) {
            // Passes -1 so the first post has an indeterminate bar and the waiting text.
            notifier.showProgressNotification(context, title, id, -1, downloadItem)
        }
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        when (intent.action) {
            "app.stop" -> {
                // Clears the foreground flag and releases the notifier; other actions are ignored.
                isForeground = false
                release()
                service?.unregisterReceiver(this)
            }
        }
    }
}
