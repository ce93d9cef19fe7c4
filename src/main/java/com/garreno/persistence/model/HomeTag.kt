package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A filter chip of the home. type "default" names the tag whose categories show when none is
 * selected; categories gives the ids and order of the categories the tag shows. isSelected is
 * kept on this device only.
 */
data class HomeTag(
    var id: Int? = null,
    var name: String? = null,
    var type: String? = null,
    var categories: ArrayList<CategoryOrder>? = null,
    var isSelected: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(name)
        dest.writeString(type)
        // writeList records null itself and each CategoryOrder with its class name.
        dest.writeList(categories)
        val isSelected = this.isSelected
        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeTag> = object : Parcelable.Creator<HomeTag> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(source: Parcel): HomeTag = HomeTag(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readArrayList(CategoryOrder::class.java.classLoader) as ArrayList<CategoryOrder>?,
                if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<HomeTag?> = arrayOfNulls(size)
        }
    }
}
