/*
 * Carries one nullable Boolean and one nullable String, filled from JSON through Gson's
 * SerializedName keys, and moves them through an Android Parcel. writeToParcel and the Parcel
 * constructor must use the same field order and encoding, and CREATOR is how the platform rebuilds
 * an instance from a parcel.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PandaConfig(
        @SerializedName("enable_download")
        var enableDownload: Boolean? = null,
        @SerializedName("download_quality")
        var downloadQuality: String? = null
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. A 0 marker gives null and consumes nothing
     * more, otherwise the next int is true when nonzero; e.g. ints 1,0 read as false.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence marker, followed by the value only when it is set
        val enableDownload = this.enableDownload
        if (enableDownload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableDownload) 1 else 0)
        }
        dest.writeString(downloadQuality)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PandaConfig> = object : Parcelable.Creator<PandaConfig> {
            override fun createFromParcel(source: Parcel): PandaConfig {
                return PandaConfig(source)
            }

            override fun newArray(size: Int): Array<PandaConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
