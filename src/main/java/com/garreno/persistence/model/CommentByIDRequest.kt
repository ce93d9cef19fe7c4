/*
 * Pairs a required post id with a required comment id.
 */
package com.garreno.persistence.model

data class CommentByIDRequest(var post_id: Int, var comment_id: Int)
