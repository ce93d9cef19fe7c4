/*
 * Builds the navigation action that opens the live screen for a Post. The fixed actionId selects
 * the destination, and the arguments getter builds a new Bundle with the post under the key "post"
 * each time it is read.
 */
package community

import com.garreno.app.R

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.Post
import java.io.Serializable

internal data class ActionPrivateTagPostsFragmentToLiveFragment(
    val post: Post
) : NavDirections {
    override val actionId: Int = R.id.action_to_live_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test runs on the Post class, not the instance, so every call takes the same
            // branch. If Post were neither Parcelable nor Serializable, reading arguments would
            // throw instead of returning a bundle.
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
