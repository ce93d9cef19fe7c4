/*
 * A Parcelable, Gson-mapped model of a user's stories: profile fields, a viewed flag and the
 * stories_last_72h item list. Helpers count the leading viewed items and pick out the video items
 * that have an HLS URL for playback.
 */
package com.garreno.app.ui.stories.model

import android.net.Uri
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Stories(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("verified")
    val verified: Boolean?,
    @SerializedName("is_producer")
    val isProducer: Boolean?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("viewed")
    var viewed: Boolean?,
    @SerializedName("stories_last_72h")
    val lastStories: ArrayList<StoryItem>,
) : Parcelable {

    constructor() : this(
        id = null,
        name = null,
        image = null,
        verified = null,
        isProducer = null,
        email = null,
        viewed = null,
        lastStories = ArrayList(),
    )

    /**
     * Counts the items before the first one whose viewed is false. For example, [true, true,
     * false] gives 2. A null viewed does not match false, and a list with no false entry gives 0,
     * not its size.
     */
    fun countViewedStories(): Int {
        val firstUnviewedStoryIndex = lastStories.indexOfFirst { it.viewed == false }
        return if (firstUnviewedStoryIndex == -1) 0 else firstUnviewedStoryIndex
    }

    fun getVideoUris(): ArrayList<Uri> = lastStories
        .filter { it.type == StoryItem.StoryType.VIDEO && it.hls != null }
        .mapNotNullTo(ArrayList()) { item -> item.hls?.let { url -> Uri.parse(url) } }

    /**
     * The index counts only video items that have an HLS URL, and it is -1 when no story matches.
     */
    fun indexOfStory(storyId: Int) = this.lastStories.filter { it.type == StoryItem.StoryType.VIDEO && it.hls != null }.indexOfFirst {
        it.id == storyId
    }
}
