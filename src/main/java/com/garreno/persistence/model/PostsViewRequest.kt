/*
 * Wraps a list of post ids, which starts empty but may be set to null.
 */
package com.garreno.persistence.model

data class PostsViewRequest(
    var posts: ArrayList<Int>? = ArrayList()

)
