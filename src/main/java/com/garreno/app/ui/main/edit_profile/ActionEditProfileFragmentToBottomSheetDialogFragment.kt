/*
 * Describes one navigation action that carries a BottomSheetDialogRequest under the key "request".
 * The navigation controller reads actionId to choose the destination and reads arguments to get a
 * new Bundle on each access. Equality, hash and text form all depend only on the request, so two
 * instances with equal requests count as the same action.
 */
package com.garreno.app.ui.main.edit_profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

class ActionEditProfileFragmentToBottomSheetDialogFragment(
    private val request: BottomSheetDialogRequest
) : NavDirections {
    override val actionId: Int = R.id.action_editProfileFragment_to_bottomSheetDialogFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the class rather than on the instance, so every request takes
            // the same branch. Parcelable is tried first, so a type that is both is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putParcelable("request", request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", request as Serializable)
            } else {
                throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEditProfileFragmentToBottomSheetDialogFragment) return false
        if (request != other.request) return false
        return true
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    override fun toString(): String {
        return "ActionEditProfileFragmentToBottomSheetDialogFragment(request=$request)"
    }
}
