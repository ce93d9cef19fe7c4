package selectposttype

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag

class SelectPostTypeDirections private constructor() {

    private data class ActionCreatePost(
        val communityTag: CommunityTag?,
        val postType: String?,
        val source: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_selectPostTypeFragment_to_createPostFragment

        override val arguments: Bundle
            get() = bundleOf("communityTag" to communityTag, "postType" to postType, "source" to source)
    }

    companion object {
        /**
         * To the post form, with the tag, the kind of post (IMAGE or TEXT) and where the flow began.
         */
        fun actionCreatePost(communityTag: CommunityTag?, postType: String?, source: String?): NavDirections =
            ActionCreatePost(communityTag, postType, source)
    }
}
