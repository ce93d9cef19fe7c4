/*
 * Builds the navigation arguments for opening the note editor, as a NavDirections object. Each
 * read of arguments writes the optional note, the lesson-detail flag and the lesson id into a
 * fresh Bundle, and equality and hashing cover all three values.
 */
package com.garreno.app.ui.notebook

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Note
import java.io.Serializable

internal class EditNoteAction(private val note: Note? = null, private val fromLessonDetail: Boolean = false, private val lessonId: Int = -1) : NavDirections {
    override val actionId = R.id.edit_note_dest
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The note goes in only if Note is Parcelable or Serializable; otherwise it is left
            // out without an error, and a null note is stored as a null value.
            if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
                result.putParcelable("note", this.note as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
                result.putSerializable("note", this.note as Serializable?)
            }
            result.putBoolean("fromLessonDetail", this.fromLessonDetail)
            result.putInt("lesson_id", this.lessonId)
            return result
        }

    public override fun toString(): String = "ActionNotebookFragmentToEditNotebookFragment(note=$note, fromLessonDetail=$fromLessonDetail, lessonId=$lessonId)"

    public override fun hashCode(): Int {
        // A null note hashes to 0 here. For example, null, true and 5 give 31*0+1=1, then
        // 31*1+5=36.
        var result = note.hashCode()
        result = 31 * result + (if (fromLessonDetail) 1 else 0)
        result = 31 * result + lessonId.hashCode()
        return result
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EditNoteAction) return false
        if (note != other.note) return false
        if (fromLessonDetail != other.fromLessonDetail) return false
        if (lessonId != other.lessonId) return false
        return true
    }
}
