/*
 * Holds one story entry, read from JSON through the Gson field names and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order. Each nullable Int, Boolean or enum is written as a 1 or 0 presence flag, followed by its
 * value only when the flag is 1. Strings go straight through writeString and readString. equals
 * and hashCode cover all ten properties, including the mutable viewed flag.
 */
package com.garreno.app.ui.stories.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoryItem(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("hls")
    val hls: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("file")
    val file: String?,
    @SerializedName("views_count")
    val viewsCount: Int?,
    @SerializedName("likes_count")
    val likesCount: Int?,
    @SerializedName("viewed")
    var viewed: Boolean?,
    @SerializedName("ago")
    val ago: String?,
    @SerializedName("type")
    val type: StoryType?,
    // The item's place in its author's group
    @SerializedName("position")
    val position: Int? = null,
) : Parcelable {
    /**
     * Gson maps the JSON strings through these annotations, but the Parcel stores the constant's
     * name and reads it back with valueOf, so renaming a constant breaks reading parcels written
     * under the old name.
     */
    enum class StoryType {
        @SerializedName("IMAGE")
        IMAGE,
        @SerializedName("VIDEO")
        VIDEO
    }

    // nullable values are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else StoryType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Every property is null, with position taking its default null, so isImage and isVideo both
     * return false.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null)

    /**
     * A null type counts as neither image nor video.
     */
    fun isImage() : Boolean {
        return type == StoryType.IMAGE
    }
    fun isVideo() : Boolean {
        return type == StoryType.VIDEO
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, flag first for
     * each nullable non-String. Adding, removing or reordering a field here without the same
     * change there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(hls)
        parcel.writeString(image)
        parcel.writeString(file)
        if (viewsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(viewsCount)
        }
        if (likesCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likesCount)
        }
        // Copied to a local because viewed is a var, so the compiler cannot smart-cast it to
        // non-null for the Boolean test.
        val viewedValue = viewed
        if (viewedValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (viewedValue) 1 else 0)
        }
        parcel.writeString(ago)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        // Position's flag is written even when null, because the constructor always reads this
        // last Int before deciding whether a value follows.
        parcel.writeInt(if (position == null) 0 else 1)
        position?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<StoryItem> {
        override fun createFromParcel(parcel: Parcel): StoryItem {
            return StoryItem(parcel)
        }

        override fun newArray(size: Int): Array<StoryItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Two items are equal only when all ten properties match, so setting viewed on one of two
     * otherwise equal items makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryItem) return false

        if (id != other.id) return false
        if (hls != other.hls) return false
        if (image != other.image) return false
        if (file != other.file) return false
        if (viewsCount != other.viewsCount) return false
        if (likesCount != other.likesCount) return false
        if (viewed != other.viewed) return false
        if (ago != other.ago) return false
        if (type != other.type) return false
        if (position != other.position) return false

        return true
    }

    /**
     * Folds each property into a running total with multiplier 31, using 0 for null. An item built
     * with the no-argument constructor therefore hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (hls?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (file?.hashCode() ?: 0)
        result = 31 * result + (viewsCount?.hashCode() ?: 0)
        result = 31 * result + (likesCount?.hashCode() ?: 0)
        result = 31 * result + (viewed?.hashCode() ?: 0)
        result = 31 * result + (ago?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        // Adds the Int directly, which gives the same number as its hashCode.
        result = 31 * result + (position ?: 0)
        return result
    }


}
