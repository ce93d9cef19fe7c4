/*
 * Builds the navigation action from the private-tag posts screen to the post detail screen. The
 * action carries the post under "post" and an integer comment id under "comment_id", both packed
 * into a new Bundle each time arguments is read.
 */
package community

import com.garreno.app.R

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.Post
import java.io.Serializable

internal data class ActionPrivateTagPostsFragmentToPostDetailFragmentV2(
    val post: Post,
    val commentId: Int
) : NavDirections {
    override val actionId: Int = R.id.action_to_post_detail_fragment_v2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a Post that implements both is stored
            // as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", this.post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", this.post as Serializable)
            } else {
                throw UnsupportedOperationException(Post::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The comment id is stored as given. PrivateTagPostsFragmentDirections always passes
            // -1, so the receiver sees -1 when no particular comment was chosen.
            result.putInt("comment_id", this.commentId)
            return result
        }
}
