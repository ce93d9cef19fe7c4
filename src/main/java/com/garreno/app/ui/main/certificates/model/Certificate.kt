/*
 * Holds one certificate record as five nullable strings, filled from the JSON keys named in the
 * field annotations, and carries it between Android components as a Parcelable. writeToParcel and
 * CREATOR write and read the same five strings in the same order, and equals, hashCode and
 * toString all cover every field.
 */
package com.garreno.app.ui.main.certificates.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Certificate(
    @field:SerializedName("uuid") val uuid: String?,
    @field:SerializedName("product_name") val productName: String?,
    @field:SerializedName("product_image") val productImage: String?,
    @field:SerializedName("date") val date: String?,
    @field:SerializedName("url") val url: String?
) : Parcelable {

    /**
     * Builds a record with all five fields null.
     */
    constructor() : this(null, null, null, null, null)

    override fun describeContents() = 0

    /**
     * The order here must match the reads in createFromParcel; swapping two lines would put, say,
     * the date into productImage on the receiving side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(productName)
        out.writeString(productImage)
        out.writeString(date)
        out.writeString(url)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Certificate) return false

        if (uuid != other.uuid) return false
        if (productName != other.productName) return false
        if (productImage != other.productImage) return false
        if (date != other.date) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with the factor 31, a null counting as 0; all fields null gives 0,
        // and only uuid set gives its hash times 31 to the fourth.
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (productImage?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Certificate(UUID=")
        sb.append(uuid)
        sb.append(", productName=")
        sb.append(productName)
        sb.append(", productImage=")
        sb.append(productImage)
        sb.append(", date=")
        sb.append(date)
        sb.append(", url=")
        sb.append(url)
        sb.append(")")
        return sb.toString()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Certificate> {
            override fun createFromParcel(parcel: Parcel) =
                Certificate(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            override fun newArray(size: Int) = arrayOfNulls<Certificate?>(size)
        }
    }
}
