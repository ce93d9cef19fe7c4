/*
 * Navigation action to the cast-to-TV destination, carrying an optional lesson and an optional
 * post. Each read of arguments builds a new Bundle. Each model goes under its own key, as a
 * Parcelable if its class implements Parcelable and otherwise as a Serializable.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionMainFragmentToCastTVFragment(
  val lesson: Lesson? = null,
  val post: Post? = null
) : NavDirections {
  override val actionId: Int = R.id.action_mainFragment_to_castTVFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // If Lesson implements neither interface, the "lesson" key is left out instead of failing;
      // the same holds for "post".
      if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
        result.putParcelable("lesson", this.lesson as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
        result.putSerializable("lesson", this.lesson as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
        result.putParcelable("post", this.post as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
        result.putSerializable("post", this.post as Serializable?)
      }
      return result
    }
}
