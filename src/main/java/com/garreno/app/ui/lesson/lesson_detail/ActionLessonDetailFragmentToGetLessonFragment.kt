/*
 * Describes the move from the lesson detail screen to the get-lesson screen; the lesson can be
 * given whole or by id, and every argument has a default.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionLessonDetailFragmentToGetLessonFragment(
  val lesson: Lesson? = null,
  val lessonIdString: String = "",
  val lessonId: Int = -1
) : NavDirections {
  override val actionId: Int = R.id.action_lessonDetailFragment_to_getLessonFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable?)
    }
    // Both ids are always written: given only lessonId = 42, the bundle holds a null lesson, the
    // default string and 42.
    result.putString("lesson_id_string", this.lessonIdString)
    result.putInt("lesson_id", this.lessonId)
    return result
  }
}
