/*
 * Holds one attachment's ids, URL, path, title, order and share flag, carries it through an
 * Android Parcel, and converts it to Attachment. writeToParcel and CREATOR.createFromParcel must
 * keep the same sequence: id, lessonId, fileUrl, filePath, title, order, share. A mismatch would
 * shift every later read onto the wrong bytes. Nullable values go as a flag int and then the
 * value, and the Boolean is stored as 1 or 0 inside that pair.
 */
package com.garreno.persistence.model.attachments

import android.os.Parcel
import android.os.Parcelable
import com.garreno.persistence.model.Attachment

data class AttachmentItem(
    var id: Int? = null,
    var lessonId: Int? = null,
    var fileUrl: String? = null,
    var filePath: String? = null,
    var title: String? = null,
    var order: Int? = null,
    var share: Boolean? = null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (lessonId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(lessonId!!)
        }
        parcel.writeString(fileUrl)
        parcel.writeString(filePath)
        parcel.writeString(title)
        if (order == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(order!!)
        }
        // share = true writes 1 then 1, false writes 1 then 0, and null writes just 0, so all
        // three states survive the round trip.
        if (share == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (share!!) 1 else 0)
        }
    }

    /**
     * The arguments are positional in the order id, lessonId, fileUrl, title, order, share,
     * filePath, so filePath goes last here even though it is declared before title in this class.
     */
    fun toAttachment(): Attachment {
        return Attachment(
            id,
            lessonId,
            fileUrl,
            title,
            order,
            share,
            filePath
        )
    }

     companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttachmentItem> {
            override fun createFromParcel(parcel: Parcel): AttachmentItem {
                val _id = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val _lessonId = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                // Strings need no flag because readString can return null directly; they must
                // still be read in the order fileUrl, filePath, title.
                val _fileUrl = parcel.readString()
                val _filePath = parcel.readString()
                val _title = parcel.readString()
                val _order = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                // The first int is the presence flag and the second is the Boolean, and any
                // nonzero second int reads as true.
                val _share = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                // Named arguments make this mapping independent of the constructor's parameter
                // order, unlike the positional call in toAttachment.
                return AttachmentItem(
                    id = _id,
                    lessonId = _lessonId,
                    fileUrl = _fileUrl,
                    filePath = _filePath,
                    title = _title,
                    order = _order,
                    share = _share
                )
            }

            override fun newArray(size: Int): Array<AttachmentItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
