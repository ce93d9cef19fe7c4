package com.garreno.persistence.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A user's ranking state: score, position and level, and how far the next level is.
 */
@Parcelize
data class Gamification(
    var score: String? = null,
    var position_str: String? = null,
    @SerializedName("score_label")
    var scoreLabel: String? = null,
    var level: String? = null,
    var level_image: String? = null,
    var next_level: String? = null,
    var next_level_score: String? = null,
    var score_to_next_level: String? = null,
    var percent_to_next_level: Int? = null
) : Parcelable
