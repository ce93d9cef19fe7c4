package com.garreno.persistence.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A community theme. A private tag has its own page; can_users_use tells whether members (not
 * only admins) may post in it. isSelected is kept on this device only.
 */
@Parcelize
data class CommunityTag(
    var id: Int? = null,
    var name: String? = null,
    var title: String? = null,
    @SerializedName("short_desc")
    var shortDesc: String? = null,
    var image: String? = null,
    var can_users_use: Boolean? = null,
    var `private`: Boolean? = null,
    var isSelected: Boolean? = null
) : Parcelable {

    fun canCreatePost(): Boolean = can_users_use == true
}
