/*
 * Subscription details that Gson parses from snake_case JSON keys and that Android passes between
 * components as a Parcelable. writeToParcel writes five nullable strings and then the products
 * list, and createFromParcel reads them back in that same order, so the two must change together.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Subscription (
    @SerializedName("name") var name:String? = null,
    @SerializedName("status") var status:String? = null,
    @SerializedName("validate_str") var validate_str:String? = null,
    @SerializedName("manage_url") var manage_url:String? = null,
    @SerializedName("subscribed_at") var subscribed_at:String? = null,
    @SerializedName("products") var products: ArrayList<String>? = null
): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(validate_str)
        parcel.writeString(manage_url)
        parcel.writeString(subscribed_at)
        // writeStringList marks a null list apart from an empty one, and createStringArrayList
        // returns null for that mark, so a missing products list stays null.
        parcel.writeStringList(products)
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            // The argument order matches both the constructor order and the write order.
            val konstruct = Subscription(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
            return konstruct
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }

}
