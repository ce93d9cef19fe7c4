/*
 * Navigation action to the post detail destination, carrying a required post and a comment id. The
 * arguments getter puts the post under "post", as a Parcelable or a Serializable depending on
 * Post's type, and puts the id under "comment_id".
 */
package com.garreno.app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionMainFragmentToPostDetailFragmentV23(
  val post: Post,
  val commentId: Int
) : NavDirections {
  override val actionId: Int = R.id.action_mainFragment_to_postDetailFragmentV23

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
        result.putParcelable("post", this.post as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
        result.putSerializable("post", this.post as Serializable)
      } else {
        // The throw happens before comment_id is written, so a partly filled bundle is never
        // returned.
        throw UnsupportedOperationException(Post::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("comment_id", this.commentId)
      return result
    }
}
