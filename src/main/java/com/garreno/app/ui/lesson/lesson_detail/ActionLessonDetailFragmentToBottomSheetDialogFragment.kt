/*
 * Describes the move from the lesson detail screen to the bottom-sheet dialog, passing one request
 * object under the "request" key for the dialog to read.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionLessonDetailFragmentToBottomSheetDialogFragment(
  val request: BottomSheetDialogRequest
) : NavDirections {
  override val actionId: Int = R.id.action_lessonDetailFragment_to_bottomSheetDialogFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    // The request is required, so a model class that is neither Parcelable nor Serializable makes
    // building the bundle throw instead of sending one without it.
    if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
      result.putParcelable("request", this.request as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
      result.putSerializable("request", this.request as Serializable)
    } else {
      throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
