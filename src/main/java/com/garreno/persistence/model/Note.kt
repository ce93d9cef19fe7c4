/*
 * Moves a Note through an Android Parcel: writeToParcel writes the seven fields in declaration
 * order, and CREATOR reads them back in that same order. Both lists must change together, or every
 * later field is read from the wrong slot.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A notebook entry: the user's text (annotation) on one lesson.
 */
data class Note(
    var id: Int? = null,
    var annotation: String? = null,
    var ago: String? = null,
    var lesson_id: Int? = null,
    var lesson_name: String? = null,
    var lesson_thumb: String? = null,
    var product_name: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * An id of 5 is written as 1 then 5. A null id is written as a single 0 with nothing after it,
     * and lesson_id follows the same rule.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeInt(dest, id)
        dest.writeString(annotation)
        dest.writeString(ago)
        writeInt(dest, lesson_id)
        dest.writeString(lesson_name)
        dest.writeString(lesson_thumb)
        dest.writeString(product_name)
    }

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
        val CREATOR: Parcelable.Creator<Note> = object : Parcelable.Creator<Note> {
            // A flag of 0 gives null and reads nothing more; any other flag reads the next int as
            // the value.
            override fun createFromParcel(source: Parcel): Note = Note(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
        }
    }
}
