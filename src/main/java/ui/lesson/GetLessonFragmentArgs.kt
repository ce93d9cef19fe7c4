/*
 * Holds the lesson screen's navigation arguments and rebuilds them from a Bundle, where each
 * missing key falls back to the constructor default of -1, null or an empty string.
 */
package ui.lesson

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class GetLessonFragmentArgs(
    val lessonId: Int = -1,
    val lesson: Lesson? = null,
    val lessonIdString: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetLessonFragmentArgs {
            var lessonId = -1
            // The class loader is set before any read so that a parcelled Lesson can be
            // unmarshalled with this class's loader.
            if (bundle.apply { classLoader = GetLessonFragmentArgs::class.java.classLoader }.containsKey("lesson_id")) {
                lessonId = bundle.getInt("lesson_id")
            }

            var lesson: Lesson?
            if (bundle.containsKey("lesson")) {
                // Throws when Lesson can be stored in a Bundle neither as a Parcelable nor as a
                // Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Lesson::class.java) && !Serializable::class.java.isAssignableFrom(
                        Lesson::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Lesson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                lesson = bundle.get("lesson") as Lesson?
            } else {
                lesson = null
            }

            val lessonIdString: String
            if (bundle.containsKey("lesson_id_string")) {
                // A key that is present but holds null throws, whereas an absent key yields "".
                lessonIdString = bundle.getString("lesson_id_string")
                    ?: throw IllegalArgumentException("Argument \"lesson_id_string\" is marked as non-null but was passed a null value.")
            } else {
                lessonIdString = ""
            }

            return GetLessonFragmentArgs(lessonId, lesson, lessonIdString)
        }
    }
}
