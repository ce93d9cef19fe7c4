/*
 * Reads the lesson detail screen's navigation arguments from a Bundle: lesson is required and
 * non-null, while comment_id falls back to -1 and downloadItem to null when their keys are absent.
 */
package lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class LessonDetailFragmentArgs(val lesson: Lesson, val commentId: Int = -1, val downloadItem: DownloadItem? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LessonDetailFragmentArgs {
            // The class loader is set before any lookup so that the Lesson and DownloadItem values
            // can be unmarshalled; a missing lesson key fails with IllegalArgumentException.
            if (!bundle.apply { classLoader = LessonDetailFragmentArgs::class.java.classLoader }.containsKey("lesson")) {
                throw IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue")
            }
            // The Parcelable or Serializable check tests the class, not the value, so it gives the
            // same result on every call; the value is then read untyped and cast.
            val lessonContent = if (Parcelable::class.java.isAssignableFrom(Lesson::class.java) || Serializable::class.java.isAssignableFrom(Lesson::class.java)) bundle.get("lesson") as Lesson? else throw UnsupportedOperationException(Lesson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            val lesson = lessonContent ?: throw IllegalArgumentException("Argument \"lesson\" is marked as non-null but was passed a null value.")
            val commentId = if (bundle.containsKey("comment_id")) bundle.getInt("comment_id") else -1
            return LessonDetailFragmentArgs(lesson, commentId, if (bundle.containsKey("downloadItem")) (if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java) || Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) bundle.get("downloadItem") as DownloadItem? else throw UnsupportedOperationException(DownloadItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")) else null)
        }
    }
}
