/*
 * Turns a navigation Bundle into the editor's arguments, with every key optional.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Note

/**
 * Arguments of EditNotebookFragment, as EditNoteAction and
 * ActionReadNotebookFragmentToEditNotebookFragment write them; a null note means a new one.
 */
data class EditNotebookFragmentArgs(
    val note: Note? = null,
    val isNew: Boolean = false,
    val lessonId: Int = -1,
    val fromLessonDetail: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): EditNotebookFragmentArgs {
            // The class loader is set first so that getParcelable can rebuild the Note.
            bundle.classLoader = EditNotebookFragmentArgs::class.java.classLoader
            // An empty bundle gives (null, false, -1, false). The lesson id is read from the key
            // lesson_id.
            return EditNotebookFragmentArgs(
                bundle.getParcelable("note"),
                bundle.getBoolean("isNew", false),
                bundle.getInt("lesson_id", -1),
                bundle.getBoolean("fromLessonDetail", false)
            )
        }
    }
}
