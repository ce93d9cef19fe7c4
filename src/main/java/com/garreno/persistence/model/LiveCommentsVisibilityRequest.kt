package com.garreno.persistence.model

/**
 * Body (and answer) of the live chat show/hide calls.
 */
data class LiveCommentsVisibilityRequest(
    var post_id: Int? = null
)
