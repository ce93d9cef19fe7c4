/*
 * Holds the navigation directions from the create-post screen to the bottom sheet dialog, carrying
 * one BottomSheetDialogRequest in a Bundle under the key "request". Equality, hash code and
 * toString depend only on that request, so two actions with equal requests compare equal.
 */
package com.garreno.app.ui.main.community.create_post

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest

import java.io.Serializable

internal class CreatePostToBottomSheetAction(
        private val request: BottomSheetDialogRequest
) : NavDirections {
    override val actionId = R.id.action_CreatePostFragment_to_BottomSheetDialogFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the class, not the instance, so every request takes the same
            // branch; Parcelable wins when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putParcelable("request", this.request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable)
            } else {
                // If the class implements neither interface, every read of arguments throws, so
                // navigating with this action fails.
                throw UnsupportedOperationException(
                        BottomSheetDialogRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CreatePostToBottomSheetAction

        if (request != other.request) return false

        return true
    }

    override fun hashCode(): Int{
        // The hash is the request's own hash, which matches equals comparing only request.
        var result = request.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionCreatePostFragmentToBottomSheetDialogFragment(" +
                "request=$request)"
    }
}
