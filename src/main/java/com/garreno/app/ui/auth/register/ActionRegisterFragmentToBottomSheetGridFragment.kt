/*
 * Navigation action that carries a BottomSheetDialogRequest to the bottom-sheet grid destination;
 * arguments packs the request into a new Bundle under the key "request", which the destination
 * must read under that same key.
 */
package com.garreno.app.ui.auth.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

data class ActionRegisterFragmentToBottomSheetGridFragment(
    val request: BottomSheetDialogRequest
) : NavDirections {
    override val actionId: Int = R.id.action_registerFragment_to_bottomSheetGridFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The check is made on the request type, not the instance: Parcelable is used when the
            // type implements both, Serializable is the fallback, and a type with neither throws
            // on every read of arguments.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putParcelable("request", this.request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable)
            } else {
                throw UnsupportedOperationException("${BottomSheetDialogRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
