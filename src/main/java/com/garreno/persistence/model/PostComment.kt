package com.garreno.persistence.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A comment on a post or a lesson. A reply names its parent in comment_reply_id; a listed comment
 * carries its replies in reply.
 */
@Parcelize
data class PostComment(
    var id: Int? = null,
    var post_id: Int? = null,
    @SerializedName("lesson_id")
    var lessonId: Int? = null,
    var comment: String? = null,
    var comment_reply_id: Int? = null,
    var appuser: User? = null,
    var appuser_id: Int? = null,
    var ago: String? = null,
    var reply: ArrayList<PostComment>? = null
) : Parcelable {

    /**
     * The id that the comment's path is built on: the post's, or else the lesson's.
     */
    val post_or_lesson_id: Int?
        get() = post_id ?: lessonId
}
