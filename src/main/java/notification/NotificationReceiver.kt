/*
 * Builds the foreground notification for SongPlayerService from the service's current song,
 * playback state and media session, and turns taps on its two buttons back into service calls.
 * Each button is a broadcast PendingIntent for ACTION_CMD, limited to the app's own package,
 * carrying CMD_PAUSE or CMD_STOP under CMD_NAME. register() must run before those taps can reach
 * onReceive. showNotification() puts the service in the foreground with the notification,
 * updateNotification() reposts it after a state change, and release() and hideNotification()
 * remove it. All of them share NOTIFICATION_ID.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.android.player.service.SongPlayerService
import com.garreno.app.R

/**
 * The audio player's notification: shows the current song with play/pause and stop buttons and
 * receives their "app.ACTION_CMD" broadcasts for SongPlayerService.
 */
class NotificationReceiver(private val service: SongPlayerService) : BroadcastReceiver() {

    private val manager = NotificationManagerCompat.from(service)

    fun register() {
        // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps; the button intents name this
        // package, so they still get through.
        ContextCompat.registerReceiver(service, this, IntentFilter(ACTION_CMD), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun release() = manager.cancel(NOTIFICATION_ID)

    override fun onReceive(context: Context, intent: Intent) {
        // A missing or unknown command name matches neither branch and is ignored; CMD_PAUSE
        // toggles, so one button both plays and pauses.
        when (intent.getStringExtra(CMD_NAME)) {
            CMD_PAUSE -> service.togglePlayPause()
            CMD_STOP -> service.stopPlayback()
        }
    }

    fun showNotification() {
        val notification = build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            service.startForeground(NOTIFICATION_ID, notification)
        }
    }

    fun updateNotification() {
        // While the service has no media session, nothing is reposted.
        if (service.mediaSession == null) return
        try {
            // Notifying with the same id replaces the notification that startForeground posted,
            // rather than adding a second one.
            manager.notify(NOTIFICATION_ID, build())
        } catch (e: SecurityException) {
            // Notifications not allowed: playback goes on without one.
        }
    }

    fun hideNotification() = manager.cancel(NOTIFICATION_ID)

    private fun build(): android.app.Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a new one, so doing this on
            // every build is harmless; IMPORTANCE_LOW keeps updates silent.
            val channel = NotificationChannel(CHANNEL_ID, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        val song = service.currentSong
        // Only STATE_PLAYING counts as playing: a buffering or paused state shows the play icon
        // and "Tocar".
        val playing = service.playbackState == PlaybackStateCompat.STATE_PLAYING
        val builder = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(song?.title)
            .setContentText(song?.artist)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(
                if (playing) R.drawable.exo_notification_pause else R.drawable.exo_notification_play,
                if (playing) "Pausar" else "Tocar",
                command(CMD_PAUSE, 1)
            )
            .addAction(R.drawable.ic_close, "Parar", command(CMD_STOP, 2))
        // Compact view indices 0 and 1 are the two actions in the order they were added:
        // play/pause, then stop. With no session, the notification has no media style.
        service.mediaSession?.let {
            builder.setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(it.sessionToken).setShowActionsInCompactView(0, 1))
        }
        return builder.build()
    }

    /**
     * The distinct request codes 1 and 2 keep the two PendingIntents apart, because intents that
     * differ only in extras match the same PendingIntent and FLAG_UPDATE_CURRENT would overwrite
     * the first one's command.
     */
    private fun command(name: String, requestCode: Int): PendingIntent = PendingIntent.getBroadcast(
        service, requestCode,
        Intent(ACTION_CMD).setPackage(service.packageName).putExtra(CMD_NAME, name),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    companion object {
        private const val ACTION_CMD = "app.ACTION_CMD"
        private const val CMD_NAME = "CMD_NAME"
        private const val CMD_PAUSE = "CMD_PAUSE"
        private const val CMD_STOP = "CMD_STOP"
        private const val CHANNEL_ID = "song_player"
        private const val NOTIFICATION_ID = 414
    }
}
