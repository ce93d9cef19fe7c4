/*
 * Describes the move from the lesson detail screen to the PDF reader, carrying the file's title
 * and URL, the lesson or attachment it belongs to, its download item and a flag telling whether it
 * is an attachment. The reader gets these as one bundle keyed by the names used below.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionLessonDetailFragmentToPDFReaderFragment(
  val downloadItem: DownloadItem?,
  val lesson: Lesson?,
  val title: String?,
  val fileURL: String?,
  val isAttachment: Boolean,
  val attachment: Attachment?
) : NavDirections {
  override val actionId: Int = R.id.action_lessonDetailFragment_to_PDFReaderFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable?)
    }
    // Null titles and URLs are stored as null under their keys.
    result.putString("title", this.title)
    result.putString("fileURL", this.fileURL)
    // Of the model classes here only DownloadItem throws when it is neither Parcelable nor
    // Serializable; in that case the lesson and attachment are left out of the bundle instead.
    if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putParcelable("downloadItem", this.downloadItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putSerializable("downloadItem", this.downloadItem as Serializable?)
    } else {
      throw UnsupportedOperationException(DownloadItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isAttachment", this.isAttachment)
    if (Parcelable::class.java.isAssignableFrom(Attachment::class.java)) {
      result.putParcelable("attachment", this.attachment as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Attachment::class.java)) {
      result.putSerializable("attachment", this.attachment as Serializable?)
    }
    return result
  }
}
