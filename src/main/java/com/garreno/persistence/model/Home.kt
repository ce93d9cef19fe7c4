/*
 * Models a record of category groups, a cover, highlights, a timer value and tags, filled from
 * JSON by Gson and moved between Android components as a Parcel. writeToParcel writes the fields
 * in declaration order, and the private constructor reads them back in that same order. CREATOR
 * hands that constructor to the framework. Any field added or reordered must change both sides
 * together, or every later read lands on the wrong bytes.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills homeCategories from the JSON key productsByCategory, while the other fields match
 * their own names.
 */
data class Home(
        @SerializedName("productsByCategory")
        var homeCategories: ArrayList<HomeCategory>? = null,
        var main: HomeCover? = null,
        var highlights: ArrayList<Highlight>? = null,
        var highlight_timer: Long? = null,
        var tags: ArrayList<HomeTag>? = null) : Parcelable {
    // Each list is a presence flag, then its size, then its elements
    private constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt().let { size -> ArrayList<HomeCategory>(size).apply { repeat(size) { add(HomeCategory.CREATOR.createFromParcel(source)) } } },
            if (source.readInt() == 0) null else HomeCover.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else source.readInt().let { size -> ArrayList<Highlight>(size).apply { repeat(size) { add(Highlight.CREATOR.createFromParcel(source)) } } },
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readInt().let { size -> ArrayList<HomeTag>(size).apply { repeat(size) { add(HomeTag.CREATOR.createFromParcel(source)) } } })

    override fun describeContents() = 0

    /**
     * Each field gets 0 when null, or 1 followed by its value; for example, two highlights write
     * 1, 2, then two Highlight records.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (homeCategories == null) {
            writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(homeCategories!!.size)
            homeCategories!!.forEach { it.writeToParcel(dest, flags) }
        }

        if(main == null){
            writeInt(0)
        } else{
            writeInt(1)
            main!!.writeToParcel(this, flags)
        }

        if(highlights == null){
            writeInt(0)
        } else{
            writeInt(1)
            dest.writeInt(highlights!!.size)
            highlights!!.forEach { it.writeToParcel(dest, flags) }
        }

        // The timer is a Long, so after its flag it takes eight bytes via writeLong, matching
        // readLong in the constructor.
        if(highlight_timer == null){
            writeInt(0)
        }else{
            writeInt(1)
            dest.writeLong(highlight_timer!!)
        }

        if(tags == null){
            writeInt(0)
        } else{
            writeInt(1)
            dest.writeInt(tags!!.size)
            tags!!.forEach { it.writeToParcel(dest, flags) }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
            override fun createFromParcel(source: Parcel): Home = Home(source)
            override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
        }
    }
}
