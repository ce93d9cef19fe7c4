/*
 * Holds a required post id and URL for comment polling.
 */
package com.garreno.persistence.model

data class CommentsPollingRequest(
    var post_id: Int,
    var url: String
)
