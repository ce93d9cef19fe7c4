/*
 * Navigation action that carries one Post to the live screen. The arguments getter builds a new
 * Bundle on each read and stores the post under "post", as a Parcelable if Post implements it,
 * otherwise as a Serializable, and throws UnsupportedOperationException otherwise.
 */
package com.garreno.app.ui.main.community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionCommunityFragmentToLiveFragment(
    val post: Post
) : NavDirections {
    override val actionId: Int = R.id.action_communityFragment_to_liveFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a Post implementing both interfaces is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", this.post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", this.post as Serializable)
            } else {
                throw UnsupportedOperationException(Post::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
