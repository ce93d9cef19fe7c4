package com.garreno.persistence.model

/**
 * A message the live's host sends to the viewers, with a link to open.
 */
data class LivePrivateMessage(
    var message: String? = null,
    var url: String? = null
)
