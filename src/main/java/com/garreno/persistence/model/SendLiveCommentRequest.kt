package com.garreno.persistence.model

/**
 * A live chat message and the live's comments_url it is posted to.
 */
data class SendLiveCommentRequest(
    var url: String,
    var comment: PostComment
)
