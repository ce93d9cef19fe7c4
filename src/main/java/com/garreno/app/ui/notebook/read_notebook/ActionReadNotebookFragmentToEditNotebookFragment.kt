/*
 * Describes the navigation step from the note-reading screen to the note editor, carrying an
 * optional note, a lesson-detail flag and a lesson id. The navigation library takes the
 * destination from actionId and the destination's arguments from the bundle built on each read of
 * arguments.
 */
package com.garreno.app.ui.notebook.read_notebook

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Note
import java.io.Serializable

internal data class ActionReadNotebookFragmentToEditNotebookFragment(
    val note: Note? = null,
    val fromLessonDetail: Boolean = false,
    val lessonId: Int = -1,
) : NavDirections {
    override val actionId = R.id.action_readNotebookFragment_to_editNotebookFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The note goes in as Parcelable when Note implements it, or else as Serializable; if
            // it implements neither, no "note" key is written.
            if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
                bundle.putParcelable("note", this.note)
            } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
                bundle.putSerializable("note", this.note as Serializable?)
            }
            bundle.putBoolean("fromLessonDetail", this.fromLessonDetail)
            // The key is "lesson_id", not the property name, so the editor must read that key; -1
            // is stored when no id was given.
            bundle.putInt("lesson_id", this.lessonId)
            return bundle
        }
}
