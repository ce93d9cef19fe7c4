/*
 * Holds one entry's id, order, description, vote count, percent and label, and flattens them into
 * a Parcel in declaration order. The four Int fields each get a 0/1 presence int before the value,
 * while the two Strings go through writeString/readString, which carry null themselves. Poll
 * writes and reads these entries inline, so this layout must stay in step in both methods.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PollResult(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("order")
        var order: Int? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("votes_count")
        var votesCount: Int? = null,
        @SerializedName("percent")
        var percent: Int? = null,
        @SerializedName("label")
        var label: String? = null
) :Parcelable {
    /**
     * Reads id, order, description, votesCount, percent and label in that order. For example, id 7
     * with order null arrives as ints 1,7,0, and the next read is the description string.
     */
    constructor(source:Parcel) :this(
    if (source.readInt() == 0) null else source.readInt(),
    if (source.readInt() == 0) null else source.readInt(),
    source.readString(),
    if (source.readInt() == 0) null else source.readInt(),
    if (source.readInt() == 0) null else source.readInt(),
    source.readString()
    )

    override fun describeContents():Int {
        return 0
    }

    override fun writeToParcel(dest:Parcel, flags:Int) {
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        val order = this.order
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(order)
        }
        // No marker precedes the strings, so the constructor must call readString at exactly this
        // position.
        dest.writeString(description)
        val votesCount = this.votesCount
        if (votesCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(votesCount)
        }
        val percent = this.percent
        if (percent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(percent)
        }
        dest.writeString(label)
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<PollResult> = object :Parcelable.Creator<PollResult> {
            override fun createFromParcel(source:Parcel):PollResult {
                return PollResult(source)
            }

            override fun newArray(size:Int):Array<PollResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
