/*
 * Navigation action to the private tag posts screen carrying a CommunityTag, an expired flag and a
 * story id. The arguments getter builds a fresh Bundle on each read. It puts the tag under
 * "selectedTag" as a Parcelable or Serializable, or throws if CommunityTag is neither, then adds
 * the flag and the id.
 */
package com.garreno.app.ui.main.community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag
import java.io.Serializable

data class ActionCommunityFragmentToPrivateTagPostsFragment(
    val selectedTag: CommunityTag,
    val expiredStory: Boolean,
    val privateStoryId: Int
) : NavDirections {
    override val actionId: Int = R.id.action_communityFragment_to_privateTagPostsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                result.putParcelable("selectedTag", this.selectedTag as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                result.putSerializable("selectedTag", this.selectedTag as Serializable)
            } else {
                // The throw comes before the boolean and the int are written, so no partly filled
                // Bundle is returned.
                throw UnsupportedOperationException(CommunityTag::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("expiredStory", this.expiredStory)
            result.putInt("privateStoryId", this.privateStoryId)
            return result
        }
}
