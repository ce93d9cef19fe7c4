/*
 * Carries a question's text, its answers and the product, lesson and module ids it belongs to, and
 * moves them through an Android Parcel. writeToParcel and CREATOR.createFromParcel must agree
 * field by field: each nullable int is a 0/1 presence flag followed by the value only when
 * present, and answers is a flag, then a count, then each Answer written by its own writeToParcel.
 * Any change to field order or encoding on one side must be mirrored on the other.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Question (
        var enunciation: String? = null,
        var answers: ArrayList<Answer>? = null,
        var product_id: Int? = null,
        var lesson_id: Int? = null,
        var module_id: Int? = null
) : Parcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Question> = object : Parcelable.Creator<Question> {
                        override fun createFromParcel(parcel: Parcel): Question {
                                val enunciation = parcel.readString()
                                val answers: ArrayList<Answer>?
                                if (parcel.readInt() == 0) {
                                        answers = null
                                } else {
                                        // The count comes before the items, so it also presizes
                                        // the list; a count of 0 yields an empty, non-null list.
                                        val size = parcel.readInt()
                                        answers = ArrayList(size)
                                        for (i in 0 until size) {
                                                answers.add(Answer.CREATOR.createFromParcel(parcel))
                                        }
                                }
                                // The flag is read first; for example, ints 1, 42 give 42, while a
                                // lone 0 gives null and consumes no value.
                                val productId = if (parcel.readInt() == 0) null else parcel.readInt()
                                val lessonId = if (parcel.readInt() == 0) null else parcel.readInt()
                                val moduleId = if (parcel.readInt() == 0) null else parcel.readInt()
                                return Question(enunciation, answers, productId, lessonId, moduleId)
                        }
                        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
                }
        }

        override fun describeContents() = 0

        // Nullable values are written as a presence flag followed by the value
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(enunciation)
                // Copied to a local so the null check smart-casts the mutable property.
                val answers = answers
                if (answers == null) {
                        writeInt(0)
                } else {
                        writeInt(1)
                        writeInt(answers.size)
                        for (answer in answers) {
                                answer.writeToParcel(this, flags)
                        }
                }
                val productId = product_id
                if (productId == null) {
                        writeInt(0)
                } else {
                        writeInt(1)
                        writeInt(productId)
                }
                val lessonId = lesson_id
                if (lessonId == null) {
                        writeInt(0)
                } else {
                        writeInt(1)
                        writeInt(lessonId)
                }
                val moduleId = module_id
                if (moduleId == null) {
                        writeInt(0)
                } else {
                        writeInt(1)
                        writeInt(moduleId)
                }
        }

}
