/*
 * Holds a post-comments request: a post id, a key, an optional last_id, and a page size that
 * defaults to 40.
 */
package com.garreno.persistence.model

data class PostCommentsRequest(
    var id: Int,
    var key: Int,
    var last_id: Int?,
    var pageSize: Int = 40
) {
    override fun toString(): String {
        return "PostCommentsRequest(id=$id, key=$key, last_id=$last_id, pageSize=$pageSize)"
    }
}
