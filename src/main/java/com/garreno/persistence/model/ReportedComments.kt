/*
 * Wraps a nullable ArrayList of integer comment ids, null by default.
 */
package com.garreno.persistence.model

import java.util.ArrayList

data class ReportedComments(
    var ids: ArrayList<Int>? = null
)
