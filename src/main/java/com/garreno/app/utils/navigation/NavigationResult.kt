/*
 * Makes a request code, a result code and an optional Bundle parcelable; writeToParcel and CREATOR
 * must keep the same field order.
 */
package com.garreno.app.utils.navigation

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class NavigationResult(
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Bundle?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(requestCode)
            writeInt(resultCode)
            writeBundle(data)
        }
    }

    /**
     * Zero declares no file descriptors in the contents.
     */
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationResult> = object :
            Parcelable.Creator<NavigationResult> {

            // Reads back in the exact order writeToParcel wrote, two ints then the Bundle, loading
            // the Bundle with this class's class loader.
            override fun createFromParcel(parcel: Parcel): NavigationResult {
                return NavigationResult(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readBundle(NavigationResult::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<NavigationResult?> = arrayOfNulls(size)
        }
    }
}
