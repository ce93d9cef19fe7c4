/*
 * Carries one polling result: comments, private messages, a view count, a hide flag and the delay
 * in seconds before the next poll.
 */
package com.garreno.persistence.model

import java.util.ArrayList

data class CommentsPollingData(
    var comments: ArrayList<PostComment>? = null,
    var refresh_in: Int? = null,
    var hide: Boolean? = null,
    var views_count: Int? = null,
    var messages: ArrayList<LivePrivateMessage>? = null
) {
    fun getRefreshInMillis(): Long {
        val refreshIn = refresh_in
        // Null or 0 gives 0; otherwise seconds become milliseconds, so 5 gives 5000.
        return if (refreshIn == null || refreshIn == 0) 0
        else (refreshIn * 1000).toLong()
    }
}
