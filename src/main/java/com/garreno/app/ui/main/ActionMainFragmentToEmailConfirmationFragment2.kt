/*
 * Navigation action to the email confirmation destination with an optional post. Each read of
 * arguments builds a new Bundle with the post under "post", stored as Parcelable or Serializable
 * depending on which interface Post implements. If Post implements neither, the bundle stays
 * empty.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionMainFragmentToEmailConfirmationFragment2(
  val post: Post? = null
) : NavDirections {
  override val actionId: Int = R.id.action_mainFragment_to_emailConfirmationFragment2

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
        result.putParcelable("post", this.post as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
        result.putSerializable("post", this.post as Serializable?)
      }
      return result
    }
}
