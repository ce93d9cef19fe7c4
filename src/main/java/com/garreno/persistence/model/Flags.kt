/*
 * Carries one optional string setting as a Parcelable. The parcel holds only that string, written
 * with writeString and read with readString, both of which handle null themselves.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class Flags(
    var facebookpixel : String? = null,
)
 :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Flags> = object : Parcelable.Creator<Flags> {
            override fun createFromParcel(source: Parcel): Flags = Flags(
                source!!.readString()
            )
            override fun newArray(size: Int): Array<Flags?> = arrayOfNulls(size)
        }

        const val FB_CONVERTED = "convertido"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with (dest!!) {
        writeString(facebookpixel)
    }
}
