/*
 * Describes one screen of a quiz, tagged by a screen type string, with an optional lesson and
 * question, and parcels it. The reader takes the type string, then a presence flag and nested
 * Lesson, then a flag and nested Question, matching the order writeToParcel writes them.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class QuizPage (
        var screen_type: String? = SCREEN_TYPE_QUESTION,
        var lesson: Lesson? = null,
        var question : Question? = null
) : Parcelable {

    companion object {

        /**
         * Screen type values; new pages default to the question type.
         */
        const val SCREEN_TYPE_INTRO = "INTRO"
        const val SCREEN_TYPE_QUESTION = "QUESTION"
        const val SCREEN_TYPE_RESULT = "RESULT"

        @JvmField
        val CREATOR: Parcelable.Creator<QuizPage> = object : Parcelable.Creator<QuizPage> {
            // Arguments are evaluated in order, so the lesson flag and body are read before the
            // question's.
            override fun createFromParcel(parcel: Parcel): QuizPage = QuizPage(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Lesson.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Question.CREATOR.createFromParcel(parcel) else null
            )
            override fun newArray(size: Int): Array<QuizPage?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(screen_type)
        val lesson = lesson
        if (lesson == null) {
            writeInt(0)
        } else {
            writeInt(1)
            lesson.writeToParcel(this, flags)
        }
        val question = question
        if (question == null) {
            writeInt(0)
        } else {
            writeInt(1)
            question.writeToParcel(this, flags)
        }
    }
}
