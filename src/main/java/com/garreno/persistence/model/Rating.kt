/*
 * Pairs a nullable id with a nullable rating value and parcels them. Each is written as a 0/1
 * presence flag followed by the int only when present, and the creator reads id then rating in
 * that same order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class Rating (
        var id: Int? = null,
        var rating: Int? = null
) : Parcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Rating> = object : Parcelable.Creator<Rating> {
                        // Both arguments test their flag the same way; for example, ints 1, 5, 0
                        // read as id 5 and rating null.
                        override fun createFromParcel(parcel: Parcel): Rating = Rating(
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() != 0) parcel.readInt() else null
                        )
                        override fun newArray(size: Int): Array<Rating?> = arrayOfNulls(size)
                }
        }


        override fun describeContents() = 0

        // Nullable values are written as a presence flag followed by the value
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                // Local copies let the null checks smart-cast the mutable properties.
                val id = id
                if (id == null) {
                        writeInt(0)
                } else {
                        writeInt(1)
                        writeInt(id)
                }
                val rating = rating
                if (rating == null) {
                        writeInt(0)
                } else {
                        writeInt(1)
                        writeInt(rating)
                }
        }

}
