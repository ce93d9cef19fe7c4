/*
 * Request body that Gson writes as a "stories" array of integers; it is also Parcelable.
 */
package com.garreno.app.ui.stories.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeenStoryRequest(@SerializedName("stories") private val stories: List<Int>) : Parcelable
