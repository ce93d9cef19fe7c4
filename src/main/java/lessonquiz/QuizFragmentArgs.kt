/*
 * Rebuilds the quiz screen's arguments from a Bundle, failing fast when the lesson is absent or
 * null.
 */
package lessonquiz

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson

/**
 * Arguments of QuizFragment, as QuizAction writes them: the quiz lesson under "lesson".
 */
data class QuizFragmentArgs(val lesson: Lesson) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizFragmentArgs {
            // The bundle's class loader is set to the app's so the Lesson parcelable can be read
            // back.
            bundle.classLoader = QuizFragmentArgs::class.java.classLoader
            // A missing key and an explicit null get separate messages.
            if (!bundle.containsKey("lesson")) {
                throw IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val lesson = bundle.getParcelable<Lesson>("lesson")
                ?: throw IllegalArgumentException("Argument \"lesson\" is marked as non-null but was passed a null value.")
            return QuizFragmentArgs(lesson)
        }
    }
}
