/*
 * A lesson record with an optional id and a description that can be passed between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, and the platform rebuilds instances through CREATOR.
 */
package com.garreno.persistence.model.html_lesson

import android.os.Parcel
import android.os.Parcelable

class LessonDetail(

    var id: Int? = null,

    var description: String? = null

): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        // A leading flag tells whether an id value follows
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LessonDetail> {
        override fun createFromParcel(parcel: Parcel): LessonDetail {
            // Reads in the order writeToParcel wrote. A flag of 0 gives a null id and no further
            // int is read. Any other flag means the next int is the id, and the description comes
            // after it.
            return LessonDetail(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LessonDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonDetail> = Creator()
    }
}
