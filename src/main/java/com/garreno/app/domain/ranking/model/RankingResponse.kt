/*
 * Gson-mapped model of a ranking payload: header text and image, an optional three-place podium,
 * and the full list of ranked users, with every field nullable and null by default.
 */
package com.garreno.app.domain.ranking.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class RankingResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("ranking_image")
    val rankingImage: String? = null,
    @SerializedName("score_label")
    val scoreLabel: String? = null,
    @SerializedName("top_three")
    val topThree: TopThree? = null,
    @SerializedName("ranking")
    val ranking: ArrayList<RankingUser>? = null,
) {
    @Keep
    data class TopThree(
        @SerializedName("position_1")
        val position1: RankingUser? = null,
        @SerializedName("position_2")
        val position2: RankingUser? = null,
        @SerializedName("position_3")
        val position3: RankingUser? = null,
    ) {
        /**
         * True only when all three podium places are present in the payload; if any position is
         * missing, this returns false.
         */
        fun isValidPodium(): Boolean {
            return position1 != null && position2 != null && position3 != null
        }
    }
}
