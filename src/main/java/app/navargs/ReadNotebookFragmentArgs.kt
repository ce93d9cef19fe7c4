/*
 * Reads a note and two optional values from a navigation Bundle into one data class.
 */
package app.navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Note

/**
 * Arguments of ReadNotebookFragment, as ReadNoteAction writes them; the note is required.
 */
data class ReadNotebookFragmentArgs(
    val note: Note,
    val fromLessonDetail: Boolean = false,
    val lessonId: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ReadNotebookFragmentArgs {
            // The class loader is set before getParcelable so that the Bundle can rebuild a Note.
            bundle.classLoader = ReadNotebookFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("note")) {
                throw IllegalArgumentException("Required argument \"note\" is missing and does not have an android:defaultValue")
            }
            val note = bundle.getParcelable<Note>("note")
                ?: throw IllegalArgumentException("Argument \"note\" is marked as non-null but was passed a null value.")
            // Missing flags take defaults: a bundle with only a note gives (note, false, -1). The
            // lesson id is read from the key lesson_id.
            return ReadNotebookFragmentArgs(note, bundle.getBoolean("fromLessonDetail", false), bundle.getInt("lesson_id", -1))
        }
    }
}
