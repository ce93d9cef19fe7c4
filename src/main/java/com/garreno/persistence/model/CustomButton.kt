/*
 * Describes a button with a title and an action, checks it is usable, and parcels it as the title
 * string followed by a presence flag and the action.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class CustomButton(
        var title: String? = null,
        var action: Action? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun isValid(): Boolean {
        // True only when the title is non-empty and the action exists with a non-empty url; a null
        // action fails the url check.
        return !title.isNullOrEmpty() && action?.url.isNullOrEmpty().not()
    }

    override fun writeToParcel(parcelOut: Parcel, flags: Int) {
        parcelOut.writeString(this.title)
        if (action == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            action?.writeToParcel(parcelOut, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomButton> = object : Parcelable.Creator<CustomButton> {
            override fun createFromParcel(source: Parcel): CustomButton? {
                // Reads the title, then the flag, matching the write order.
                return CustomButton(source.readString(), if (source.readInt() == 0) null else
                    Action.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<out CustomButton?>? {
                return arrayOfNulls<CustomButton>(size)
            }
        }
    }
}
