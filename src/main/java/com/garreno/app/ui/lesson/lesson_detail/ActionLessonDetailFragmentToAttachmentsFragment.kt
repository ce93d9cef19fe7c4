/*
 * Describes the move from the lesson detail screen to the attachments screen with a lesson and an
 * optional download item. The navigation controller looks up the action by actionId and hands the
 * arguments bundle to the destination, which reads each value back by its key.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionLessonDetailFragmentToAttachmentsFragment(
  val lesson: Lesson,
  val downloadItem: DownloadItem?
) : NavDirections {
  override val actionId: Int = R.id.action_lessonDetailFragment_to_attachmentsFragment

  /**
   * A new Bundle is built on every read; the checks test the declared model classes, so each run
   * takes the same branch.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable)
    } else {
      throw UnsupportedOperationException(Lesson::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putParcelable("downloadItem", this.downloadItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putSerializable("downloadItem", this.downloadItem as Serializable?)
    }
    return result
  }
}
