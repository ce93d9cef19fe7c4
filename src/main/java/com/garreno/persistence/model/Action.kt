package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What a lesson, post or button leads to: type is the lesson kind ("VIDEO", "QUIZ", ...) or
 * "WAITING", url the link to open, can_access false when the user may not open it.
 */
data class Action(
    var exist: Boolean? = null,
    var type: String? = null,
    var url: String? = null,
    var can_access: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    // Booleans are a presence flag followed by 1 or 0; strings carry their own null marker.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeBoolean(dest, exist)
        dest.writeString(type)
        dest.writeString(url)
        writeBoolean(dest, can_access)
    }

    private fun writeBoolean(dest: Parcel, value: Boolean?) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (value) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            override fun createFromParcel(source: Parcel): Action = Action(
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
        }
    }
}
