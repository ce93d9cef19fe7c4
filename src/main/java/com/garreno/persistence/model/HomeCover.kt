package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The home's "main" cover. No field of it is read by the app, so it parcels nothing.
 */
class HomeCover : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCover> = object : Parcelable.Creator<HomeCover> {
            override fun createFromParcel(source: Parcel): HomeCover = HomeCover()

            override fun newArray(size: Int): Array<HomeCover?> = arrayOfNulls(size)
        }
    }
}
