/*
 * Navigation action to the live destination with a required post. The arguments getter stores the
 * post under "post" as a Parcelable when Post implements Parcelable, and otherwise as a
 * Serializable.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionMainFragmentToLiveFragment2(
  val post: Post
) : NavDirections {
  override val actionId: Int = R.id.action_mainFragment_to_liveFragment2

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
        result.putParcelable("post", this.post as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
        result.putSerializable("post", this.post as Serializable)
      } else {
        // Unlike the actions whose post is optional, a Post type that supports neither interface
        // makes every read of arguments throw instead of leaving the key out.
        throw UnsupportedOperationException(Post::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
