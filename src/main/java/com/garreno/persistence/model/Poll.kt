package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Poll(
        @SerializedName("id")
        var id:Int? = null,
        @SerializedName("result")
        var result:ArrayList<PollResult>? = null,
        @SerializedName("votes_count")
        var votesCount:Int? = null,
        @SerializedName("voted")
        var voted:Boolean? = null
) :Parcelable {
    /**
     * Arguments are evaluated left to right, so reads follow write order. For example, ints 1,42
     * give id 42, while a lone 0 gives null and the next int is already the list marker.
     */
    constructor(source:Parcel) :this(
    if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else {
                // element count, then each element without a per-item marker
                val size = source.readInt()
                val list = ArrayList<PollResult>(size)
                repeat(size) { list.add(PollResult.CREATOR.createFromParcel(source)) }
                list
            },
    if (source.readInt()== 0) null else source.readInt(),
    if (source.readInt()== 0) null else source.readInt()!=0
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
        val result = this.result
        if (result == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // An empty list writes 1 then 0 and reads back as an empty list, which stays distinct
            // from null.
            dest.writeInt(result.size)
            for (item in result) {
                item.writeToParcel(dest, flags)
            }
        }
        val votesCount = this.votesCount
        if (votesCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(votesCount)
        }
        val voted = this.voted
        if (voted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (voted) 1 else 0)
        }
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<Poll> = object :Parcelable.Creator<Poll> {
            override fun createFromParcel(source:Parcel):Poll {
                return Poll(source)
            }

            override fun newArray(size:Int):Array<Poll?> {
                return arrayOfNulls(size)
            }
        }
    }
}
