/*
 * Holds the navigation directions to post-type selection, packing an optional uri, an optional tag
 * and a privacy flag into a new Bundle each time arguments is read. The receiving screen must read
 * the keys "uri", "selectedTag" and "isPrivate". equals, hashCode and toString all cover these
 * same three values.
 */
package com.garreno.app.ui.main.community.create_post

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag

import java.io.Serializable

internal class CreatePostToSelectPostTypeAction(
        private val uri: Uri? = null,
        private val selectedTag: CommunityTag? = null,
        private val isPrivate: Boolean = false
) : NavDirections {
    override val actionId = R.id.action_CreatePostFragment_to_SelectPostTypeFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Uri is tried as Parcelable first; a null uri is still stored, as a null value under
            // its key.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("uri", this.uri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("uri", this.uri as Serializable?)
            }
            // A tag class that is neither Parcelable nor Serializable is skipped without error, so
            // the "selectedTag" key is simply absent.
            if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                result.putParcelable("selectedTag", this.selectedTag as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                result.putSerializable("selectedTag", this.selectedTag as Serializable?)
            }
            result.putBoolean("isPrivate", this.isPrivate)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means only exact CreatePostToSelectPostTypeAction instances can be
        // equal.
        if (other == null || javaClass != other.javaClass) return false

        other as CreatePostToSelectPostTypeAction

        if (uri != other.uri) return false
        if (selectedTag != other.selectedTag) return false
        if (isPrivate != other.isPrivate) return false

        return true
    }

    override fun hashCode(): Int{
        // Null fields hash to 0. For example, with uri and tag both null and isPrivate true, the
        // result is 31*(31*0+0)+1 = 1.
        var result = uri?.hashCode() ?: 0
        result = 31 * result + (selectedTag?.hashCode() ?: 0)
        result = 31 * result + (if (isPrivate) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionCreatePostFragmentToSelectPostTypeFragment(" +
                "uri=$uri, " +
                "selectedTag=$selectedTag, " +
                "isPrivate=$isPrivate)"
    }
}
