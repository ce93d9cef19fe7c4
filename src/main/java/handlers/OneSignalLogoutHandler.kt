package handlers

import com.onesignal.OneSignal
import org.json.JSONObject

/** After logout, removes every tag from the push subscription. */
class OneSignalLogoutHandler : OneSignal.OSGetTagsHandler {
    override fun tagsAvailable(tags: JSONObject?) {
        val keys = tags?.keys()?.asSequence()?.toList() ?: return
        if (keys.isNotEmpty()) OneSignal.deleteTags(keys, null)
    }
}
