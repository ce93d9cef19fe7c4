/*
 * Holds a video entry's id, texts, image, type, uri and last_time_seconds, and moves it through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, because a Parcel carries no field names. Nullable Ints
 * travel as a flag int followed by the value.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class VideoMediaItem(
    var id: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var image: String? = null,
    var type: Int? = null,
    var uri: String? = null,
    var last_time_seconds: Int? = null,
):Parcelable {

    companion object {
        const val ITEM_TYPE_LESSON = 0
        const val ITEM_TYPE_POST = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoMediaItem> {
            override fun createFromParcel(parcel: Parcel): VideoMediaItem {
                // A nonzero flag means a value follows; a zero flag means null, and nothing more
                // is read for this field.
                val id = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val name = parcel.readString()
                val images = parcel.readString()
                val description = parcel.readString()

                val type = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }

                val description2 = parcel.readString()
                val enabled = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                // The arguments go by position into id, title, subtitle, image, type, uri and
                // last_time_seconds, which matches the write order whatever the locals are called.
                return VideoMediaItem(id, name, images, description, type, description2, enabled)
            }

            override fun newArray(size: Int): Array<VideoMediaItem?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 7 writes 1 then 7, while null writes a single 0.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(image)
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        parcel.writeString(uri)
        if (last_time_seconds == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(last_time_seconds!!)
        }
    }

}
