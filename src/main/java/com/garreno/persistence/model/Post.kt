package com.garreno.persistence.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A community post. type is TEXT, IMAGE, VIDEO, FILE, POLL or LIVE; a live's chat is read from
 * and sent to comments_url.
 */
@Parcelize
data class Post(
    var id: Int? = null,
    var type: String? = null,
    var desc: String? = null,
    var image: String? = null,
    var thumb: String? = null,
    var hls: String? = null,
    var video_portrait: Boolean? = null,
    var action: Action? = null,
    var appuser: User? = null,
    var appuser_id: Int? = null,
    var ago: String? = null,
    var likes_count: Int? = null,
    var has_like: Boolean? = null,
    var comments_count: Int? = null,
    var has_comment: Boolean? = null,
    var last_comment: PostComment? = null,
    var views_count: Int? = null,
    var poll: Poll? = null,
    @SerializedName("has_vote")
    var hasVote: Boolean? = null,
    var label_can_access: String? = null,
    var url_share: String? = null,
    var call_to_action_title: String? = null,
    var call_to_action_link: String? = null,
    var comments_url: String? = null
) : Parcelable
