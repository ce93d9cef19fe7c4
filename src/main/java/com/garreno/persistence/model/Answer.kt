/*
 * Holds one quiz choice and copies it through a Parcel. Each nullable Int or Boolean is written as
 * a presence flag, followed by its value only when it is set, and CREATOR reads the fields back in
 * the same order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One choice of a quiz question; right_answer marks the correct one.
 */
data class Answer(
    var id: Int? = null,
    var letter: String? = null,
    var text: String? = null,
    var right_answer: Boolean? = null,
    var explanation: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * For example, id = 3 writes 1, 3, while a null id writes a single 0 and no value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(letter)
        dest.writeString(text)
        val rightAnswer = this.right_answer
        if (rightAnswer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (rightAnswer) 1 else 0)
        }
        dest.writeString(explanation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
            // A flag of 0 reads nothing more for that field; this works only because the order
            // matches writeToParcel exactly.
            override fun createFromParcel(source: Parcel): Answer = Answer(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString()
            )

            override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
        }
    }
}
