/*
 * Key/value pair passed between Android components as a Parcelable; either string may be null.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class TagItem(
    var key:String? = null,
    var value:String? = null
): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<TagItem> {
        override fun createFromParcel(parcel: Parcel): TagItem {
            // Reads the key and then the value, the order writeToParcel writes them; swapping
            // either side would exchange the two fields.
            val konstruct = TagItem(
                parcel.readString(),
                parcel.readString()
            )
            return konstruct
        }

        override fun newArray(size: Int): Array<TagItem?> {
            return arrayOfNulls(size)
        }
    }


}
