/*
 * Describes the move from the lesson detail screen to the rating dialog, with an optional lesson
 * and a flag that defaults to false.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionLessonDetailFragmentToRatingDialogFragment(
  val lesson: Lesson? = null,
  val isForceRating: Boolean = false
) : NavDirections {
  override val actionId: Int = R.id.action_lessonDetailFragment_to_ratingDialogFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable?)
    }
    // The flag is always written, so the dialog reads false rather than a missing key when the
    // caller leaves it out.
    result.putBoolean("isForceRating", this.isForceRating)
    return result
  }
}
