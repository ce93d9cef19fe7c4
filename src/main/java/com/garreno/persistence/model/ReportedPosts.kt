/*
 * Wraps a nullable ArrayList of integer post ids, null by default.
 */
package com.garreno.persistence.model

import java.util.ArrayList

data class ReportedPosts(
    var ids: ArrayList<Int>? = null
)
