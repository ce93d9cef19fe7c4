/*
 * Handles a tap on a OneSignal notification. If the notification has a non-empty launch URL, it
 * opens that URL with an ACTION_VIEW intent. Otherwise it starts MainActivity, passing the type,
 * id and comment_id fields of the additional data as the extras screen, id and comment_id. The
 * action type is used only for debug logging.
 */
package app.support2

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber
import com.garreno.app.ui.MainActivity
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

class NotificationClickHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val actionType: OSNotificationAction.ActionType = result.action.type
        val data = result.notification.additionalData

        // Logs only when at least one Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("Notification handler")
        }

        val openUrl = result.notification.launchURL
        val dontOpenApp = openUrl == null || "" == openUrl
        if (!dontOpenApp) {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK is needed to start an activity from a context that is not an Activity.
                browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                browserIntent.data = Uri.parse(openUrl)
                context.startActivity(browserIntent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            val intent = Intent(context, MainActivity::class.java)
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new
            // copy.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            if (data != null) {
                // Missing keys default to an empty string, so MainActivity receives the extra as
                // "" rather than finding it absent.
                val screen = data.optString("type", "")
                if (screen != null) intent.putExtra("screen", screen)
                val id = data.optString("id", "")
                if (id != null) intent.putExtra("id", id)
                val commentId = data.optString("comment_id", "")
                if (commentId != null) intent.putExtra("comment_id", commentId)

                if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("Click - screen $screen")
                    }
                }
            }
            context.startActivity(intent)
        }
    }
}
