/*
 * Navigation action to the post detail screen carrying a Post and a comment id. The arguments
 * getter builds a fresh Bundle on each read, stores the post as a Parcelable or Serializable
 * (throwing if Post is neither), then adds the id under "comment_id".
 */
package com.garreno.app.ui.main.community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionCommunityFragmentToPostDetailFragmentV2(
    val post: Post,
    val commentId: Int
) : NavDirections {
    override val actionId: Int = R.id.action_communityFragment_to_postDetailFragmentV2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", this.post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", this.post as Serializable)
            } else {
                throw UnsupportedOperationException(Post::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The id is written as a plain int, so any value, including 0 or a negative number,
            // passes through unchanged.
            result.putInt("comment_id", this.commentId)
            return result
        }
}
