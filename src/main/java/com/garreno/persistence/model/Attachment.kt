/*
 * Holds a lesson attachment as it comes from the API; it can become a Room row through
 * toAttachmentItem, and it can travel in a Parcel. Each nullable number or flag is written as a
 * presence marker, followed by the value only when it is set. The private writeInt helper does
 * this for the Int fields, and share is written inline the same way.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.garreno.persistence.model.attachments.AttachmentItem
import com.google.gson.annotations.SerializedName

/**
 * A file attached to a lesson. filePath is set only on this device, once the file is downloaded.
 */
data class Attachment(
    var id: Int? = null,
    @SerializedName("lesson_id")
    var lessonId: Int? = null,
    var file: String? = null,
    var title: String? = null,
    var order: Int? = null,
    var share: Boolean? = null,
    var filePath: String? = null
) : Parcelable {

    /**
     * The Room row of this attachment; the remote file becomes fileUrl.
     */
    fun toAttachmentItem(): AttachmentItem = AttachmentItem(
        id = id,
        lessonId = lessonId,
        fileUrl = file,
        filePath = filePath,
        title = title,
        order = order,
        share = share
    )

    override fun describeContents(): Int = 0

    /**
     * The write order is id, lessonId, file, title, order, share, filePath, and the CREATOR reads
     * in this same order; adding a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeInt(dest, id)
        writeInt(dest, lessonId)
        dest.writeString(file)
        dest.writeString(title)
        writeInt(dest, order)
        // For example, share = true writes 1, 1 and share = false writes 1, 0.
        val share = this.share
        if (share == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (share) 1 else 0)
        }
        dest.writeString(filePath)
    }

    /**
     * A null value writes only 0, so a null id, lessonId and order write three ints in all, not
     * six.
     */
    private fun writeInt(dest: Parcel, value: Int?) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            // Each nullable field first reads its marker and reads a value only when the marker is
            // nonzero, so the parcel's position stays in step with what writeToParcel wrote.
            override fun createFromParcel(source: Parcel): Attachment = Attachment(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString()
            )

            // Gives a typed array of nulls for the Parcel framework to fill.
            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }
}
