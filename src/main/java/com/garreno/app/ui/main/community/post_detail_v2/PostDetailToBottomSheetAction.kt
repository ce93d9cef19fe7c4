/*
 * Navigation directions that open the bottom sheet dialog from the post detail screen, carrying
 * one BottomSheetDialogRequest in the arguments bundle. Two actions are equal, and hash alike,
 * exactly when their requests are equal.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

class PostDetailToBottomSheetAction(
    private val request: BottomSheetDialogRequest,
) : NavDirections {
    override val actionId: Int = R.id.actionPostDetailFragmentV2ToBottomSheetDialogFragment

    @Suppress("unchecked_cast")
    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, with the request stored under the key "request".
            val result = Bundle()
            // The check runs on the declared class, not on the instance, so every request takes
            // the same branch. Parcelable is preferred over Serializable, and a class with neither
            // makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putParcelable("request", this.request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable)
            } else {
                throw UnsupportedOperationException(
                    BottomSheetDialogRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostDetailToBottomSheetAction) return false
        if (this.request != other.request) return false
        return true
    }

    override fun hashCode(): Int {
        var result = request.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionPostDetailFragmentV2ToBottomSheetDialogFragment(request=$request)"
    }
}
