/*
 * Navigation arguments for the post detail screen: a required Post and an optional comment id.
 * fromBundle rebuilds them from a Bundle, and equality depends on both values.
 */
package app.postdetail.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Post
import java.io.Serializable

class PostDetailFragmentArgs(val commentId: Int, val post: Post): NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PostDetailFragmentArgs) {
            return false
        }
        if (post != other.post) {
            return false
        }
        return commentId == other.commentId
    }

    /**
     * Mixes the two fields in the usual 31-multiplier way, matching the fields equals compares.
     */
    override fun hashCode(): Int = post.hashCode() * 31 + commentId

    override fun toString(): String = "PostDetailFragmentV2Args(post=$post, commentId=$commentId)"

    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostDetailFragmentArgs {
            // The class loader is set on the bundle before any lookup, so the stored post can be
            // restored with this class's loader.
            if (!bundle.apply { classLoader = PostDetailFragmentArgs::class.java.classLoader }.containsKey("post")) {
                throw IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue")
            }
            // The Post type must be Parcelable or Serializable; any other type throws
            // UnsupportedOperationException instead of being read.
            if(Parcelable::class.java.isAssignableFrom(Post::class.java) || Serializable::class.java.isAssignableFrom(Post::class.java)){
                val post = bundle["post"] as Post?
                    ?: throw IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.")
                // When "comment_id" is missing, commentId becomes -1. For example, a bundle
                // holding only "post" yields commentId -1.
                return PostDetailFragmentArgs(if(bundle.containsKey("comment_id")) bundle.getInt("comment_id") else -1, post)
            }else {
                throw UnsupportedOperationException(Post::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
