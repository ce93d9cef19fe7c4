/*
 * Carries a community response's posts and stories, read by Gson through the serialized names, and
 * passes it between components as a Parcelable with hand-written parcel code. writeToParcel writes
 * each list as a presence flag, a size, then the items. SocialCommunityResponseCreator reads them
 * back in that same order, so a change to one side must be mirrored in the other. Only stories
 * entries carry their own null flag.
 */
package com.garreno.app.ui.main.community.model

import android.os.Parcel
import android.os.Parcelable
import com.garreno.app.ui.stories.model.Stories
import com.garreno.persistence.model.Post
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SocialCommunityResponse(
    @SerializedName("posts") val posts: ArrayList<Post>? = null,
    @SerializedName("stories") val stories: ArrayList<Stories?>? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks for
         * the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SocialCommunityResponse> = SocialCommunityResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two posts and null stories write the ints 1 and 2, then two parcelables, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (posts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(posts.size)
            for (post in posts) {
                dest.writeParcelable(post, flags)
            }
        }
        if (stories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stories.size)
            for (story in stories) {
                if (story == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // Written without a class name, so the reader must rebuild it with the Stories
                    // creator directly.
                    story.writeToParcel(dest, flags)
                }
            }
        }
    }
}


class SocialCommunityResponseCreator : Parcelable.Creator<SocialCommunityResponse> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): SocialCommunityResponse {
        var posts: ArrayList<Post?>? = null
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            posts = ArrayList(size)
            repeat(size) {
                posts.add(parcel.readParcelable(SocialCommunityResponse::class.java.classLoader))
            }
        }
        var stories: ArrayList<Stories?>? = null
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            stories = ArrayList(size)
            repeat(size) {
                stories.add(if (parcel.readInt() == 0) null else parcelableCreator<Stories>().createFromParcel(parcel))
            }
        }
        // The cast is unchecked, and any entry read back as null stays in the list.
        return SocialCommunityResponse(
            posts as ArrayList<Post>?,
            stories
        )
    }

    override fun newArray(size: Int): Array<SocialCommunityResponse?> {
        return arrayOfNulls(size)
    }
}
