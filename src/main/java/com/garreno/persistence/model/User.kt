package com.garreno.persistence.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user (from login and GET app/user), and a post's or comment's author. The same
 * class is the body of PUT app/user: profile fields, or hash with the new password.
 */
@Parcelize
data class User(
    var id: Int? = null,
    var name: String? = null,
    var email: String? = null,
    var image: String? = null,
    var phone_number: String? = null,
    var stamp: String? = null,
    var verified: Boolean? = null,
    var is_producer: Boolean? = null,
    var api_token: String? = null,
    var hash: String? = null,
    var password: String? = null,
    @SerializedName("confirm_password")
    var confirmPassword: String? = null,
    var terms_accepted: Boolean? = null,
    var subscribed: Boolean? = null,
    var purchased: Boolean? = null,
    @SerializedName("has_certificates")
    var hasCertificates: Boolean? = null,
    @SerializedName("has_annotations")
    var hasAnnotations: Boolean? = null,
    @SerializedName("has_default_avatar")
    var hasDefaultAvatar: Boolean? = null,
    var total_hours: Int? = null,
    var total_days: Int? = null,
    var survey_url: String? = null,
    var flags: Flags? = null,
    var features: Features? = null,
    var gamification: Gamification? = null
) : Parcelable
