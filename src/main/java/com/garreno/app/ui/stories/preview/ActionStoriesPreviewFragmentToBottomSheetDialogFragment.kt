/*
 * Navigation directions for the action from the stories preview to a bottom sheet dialog, carrying
 * one BottomSheetDialogRequest under the argument key "request".
 */
package com.garreno.app.ui.stories.preview

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable
import androidx.navigation.NavDirections

internal data class ActionStoriesPreviewFragmentToBottomSheetDialogFragment(
  public val request: BottomSheetDialogRequest
) : NavDirections {
  public override val actionId: Int = R.id.actionStoriesPreviewFragmentToBottomSheetDialogFragment

  /**
   * Builds a new Bundle on every read. It checks the request class at runtime and uses
   * putParcelable if it implements Parcelable, otherwise putSerializable, and throws if it
   * implements neither.
   */
  public override val arguments: Bundle get() {
      val result = Bundle()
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
