/*
 * Gson-mapped entry for one ranked user, used both in the ranking list and as a podium place;
 * score and position arrive as strings, and every field is nullable, so absent keys stay null.
 */
package com.garreno.app.domain.ranking.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RankingUser(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("appuser_id")
    val appUserId: Int? = null,
    @SerializedName("score")
    val score_str: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("position")
    val position: String? = null,
    @SerializedName("logged_user")
    val loggedUser: Boolean? = null,
    @SerializedName("level")
    var level: String? = null,
    @SerializedName("level_image")
    var level_image: String? = null
)
