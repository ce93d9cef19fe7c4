/*
 * Carries the lesson, product and module being played so Android can pass them between components
 * through a Parcel. writeToParcel writes each present part after its flag, and CREATOR reads them
 * back in the same lesson, product, module order, so both sides must change together.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class CurrentPlayingLesson(
    var lesson: Lesson? = null,
    var product: Product? = null,
    var module: Module? = null
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable part is preceded by a marker: 0 for null, 1 when present
        if (lesson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Delegates to the nested type, whose own CREATOR must read exactly what it writes, or
            // every later field is misread.
            lesson?.writeToParcel(dest, flags)
        }

        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product?.writeToParcel(dest, flags)
        }

        if (module == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            module?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentPlayingLesson> = object : Parcelable.Creator<
                CurrentPlayingLesson> {
            override fun createFromParcel(source: Parcel): CurrentPlayingLesson? {
                // Arguments are evaluated left to right, so each readInt consumes the flag written
                // before its part; a null part consumes only its flag.
                return CurrentPlayingLesson(
                    if (source.readInt() == 0) null else Lesson.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Product.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Module.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<out CurrentPlayingLesson?>? {
                return arrayOfNulls<CurrentPlayingLesson>(size)
            }
        }
    }
}
