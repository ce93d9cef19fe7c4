package com.garreno.persistence.model

/**
 * Where a push notification opens: screen is lesson, product, live, post, story or comment.
 */
data class NotificationDirection(
    var screen: String,
    var id: Int,
    var commentId: Int? = null
)
