/*
 * Navigation directions from the get-lesson screen to lesson detail. They pack the lesson, a
 * comment id and an optional download item into a Bundle under the fixed keys "lesson",
 * "comment_id" and "downloadItem", which the destination must read by the same names. The Bundle
 * is rebuilt on every access to arguments.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class LessonDetailAction(
    private val lesson: Lesson,
    private val commentId: Int,
    private val downloadItem: DownloadItem?
) : NavDirections {
    override val actionId: Int =
        R.id.action_getLessonFragment_to_lessonDetailFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type is checked by reflection at runtime, with Parcelable tried before
            // Serializable. If it implements neither, the exception is thrown when arguments is
            // read, not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", lesson as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson", lesson as Serializable)
            } else
                throw UnsupportedOperationException(
                    Lesson::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )

            result.putInt("comment_id", commentId)
            // A null downloadItem is stored as null under its key. If DownloadItem implements
            // neither interface, the key is left out silently, unlike the lesson case.
            if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
                result.putParcelable("downloadItem", downloadItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
                result.putSerializable("downloadItem", downloadItem as Serializable?)
            }
            return result
        }

    override fun toString(): String =
        "ActionGetLessonFragmentToLessonDetailFragment(lesson=" + lesson + ", commentId=" + commentId +
                ", downloadItem=" + downloadItem + ")"
}
