/*
 * Intercepts each remote OneSignal notification before it is shown and restyles it.
 * remoteNotificationReceived makes a mutable copy, attaches an extender that runs
 * configureNotification on the builder, and completes the event with that copy.
 * configureNotification sets the accent color and, on Android O and later, makes sure the shared
 * channel exists and routes the notification into it.
 */
package com.garreno.app.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.onesignal.OSMutableNotification
import com.onesignal.OSNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class MyNotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {

    private val channelId = "onesignal_default"
    /**
     * Fetched again on every call on O and later, and only read within that same call.
     */
    private var notificationManager: NotificationManager? = null

    private fun configureNotification(context: Context?, n: NotificationCompat.Builder) {
        if (context != null) {
            val color = ContextCompat.getColor(context, 2131099758)
            n.color = color

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // The channel is created only when missing, so the first notification sets it up
                // and later ones reuse it; its name and description both equal the id.
                if (notificationManager?.getNotificationChannel(channelId) == null) {
                    //	Create a new channel

                    val channelName: CharSequence = channelId
                    val description = channelId
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val mChannel = NotificationChannel(channelId, channelName, importance)
                    mChannel.description = description

                    notificationManager?.createNotificationChannel(mChannel)
                }

                //	Set the notification to the new channel
                n.setChannelId(channelId)
            }
        }
    }

    override fun remoteNotificationReceived(
        context: Context?,
        notificationReceivedEvent: OSNotificationReceivedEvent?
    ) {
        val notification: OSNotification? = notificationReceivedEvent?.notification

        val mutableNotification: OSMutableNotification? = notification?.mutableCopy()
        mutableNotification?.setExtender {
            configureNotification(context, it)
            it
        }

        // If the event or its notification is null, complete receives null.
        notificationReceivedEvent?.complete(mutableNotification)
    }
}
