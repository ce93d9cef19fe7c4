/*
 * Navigation directions from the get-lesson screen to the quiz screen, carrying only the lesson in
 * a Bundle under the key "lesson". The type is checked at runtime, preferring Parcelable over
 * Serializable. Because arguments is a getter, a new Bundle is built on each read.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class QuizAction(
    private val lesson: Lesson
) : NavDirections {
    override val actionId: Int =
        R.id.action_getLessonFragment_to_quizFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // When Lesson implements neither interface, reading arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", lesson as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson", lesson as Serializable)
            } else
                throw UnsupportedOperationException(
                    Lesson::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )

            return result
        }

    override fun toString(): String =
        "ActionGetLessonFragmentToQuizFragment(lesson=" + lesson + ")"
}
