package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An entry of the home's "highlights" list. No field of it is read by the app, so it parcels
 * nothing.
 */
class Highlight : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Highlight> = object : Parcelable.Creator<Highlight> {
            override fun createFromParcel(source: Parcel): Highlight = Highlight()

            override fun newArray(size: Int): Array<Highlight?> = arrayOfNulls(size)
        }
    }
}
