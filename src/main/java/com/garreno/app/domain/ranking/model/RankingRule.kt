/*
 * Gson-mapped ranking rule: an id, a name, a score held as text, and its label, all mutable and
 * null by default.
 */
package com.garreno.app.domain.ranking.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RankingRule (
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("score")
    var score: String? = null,
    @SerializedName("score_label")
    var scoreLabel: String? = null
)
