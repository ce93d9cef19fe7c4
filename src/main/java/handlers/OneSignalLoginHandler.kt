package handlers

import com.garreno.persistence.model.User
import com.onesignal.OneSignal
import org.json.JSONObject

/** After login, tags the push subscription with the user unless it already carries that user. */
class OneSignalLoginHandler(private val user: User) : OneSignal.OSGetTagsHandler {
    override fun tagsAvailable(tags: JSONObject?) {
        val userId = user.id?.toString() ?: return
        if (tags?.optString("user_id") != userId) {
            OneSignal.sendTags(JSONObject().put("user_id", userId).put("name", user.name ?: ""))
        }
    }
}
