/*
 * Builds the navigation arguments for opening the note reader, as a NavDirections object. Unlike
 * the editor action, the note is required here. Each read of arguments rebuilds the Bundle with
 * the note, the lesson-detail flag and the lesson id.
 */
package com.garreno.app.ui.notebook

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Note
import java.io.Serializable

internal class ReadNoteAction(private val note: Note, private val fromLessonDetail: Boolean, private val lessonId: Int) : NavDirections {
    override val actionId = R.id.read_note_dest
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
                result.putParcelable("note", this.note as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
                result.putSerializable("note", this.note as Serializable)
            } else {
                // Reached only when Note is neither Parcelable nor Serializable, so reading
                // arguments fails rather than dropping the note.
                throw UnsupportedOperationException(Note::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("fromLessonDetail", this.fromLessonDetail)
            result.putInt("lesson_id", this.lessonId)
            return result
        }

    public override fun toString(): String = "ActionNotebookFragmentToReadNotebookFragment(note=$note, fromLessonDetail=$fromLessonDetail, lessonId=$lessonId)"

    public override fun hashCode(): Int {
        // With fromLessonDetail false and lessonId -1, this gives 31*(31*h)+(-1), which is 961*h-1
        // for a note hash h, wrapping on overflow.
        var result = note.hashCode()
        result = 31 * result + (if (fromLessonDetail) 1 else 0)
        result = 31 * result + lessonId.hashCode()
        return result
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReadNoteAction) return false
        if (note != other.note) return false
        if (fromLessonDetail != other.fromLessonDetail) return false
        if (lessonId != other.lessonId) return false
        return true
    }
}
