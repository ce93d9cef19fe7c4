package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A module of a product and its lessons. tasks is the progress text shown under the name;
 * accordion_open is kept on this device only.
 */
data class Module(
    var id: Int? = null,
    var name: String? = null,
    var order: Int? = null,
    var tasks: String? = null,
    var all_tasks_closed: Boolean? = null,
    var lessons: ArrayList<Lesson>? = null,
    var accordion_open: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    // Each nullable value is a presence flag followed by the value; the lessons list is the flag,
    // its size, then each Lesson inline.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeInt(dest, id)
        dest.writeString(name)
        writeInt(dest, order)
        dest.writeString(tasks)
        writeBoolean(dest, all_tasks_closed)
        val lessons = this.lessons
        if (lessons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lessons.size)
            lessons.forEach { it.writeToParcel(dest, flags) }
        }
        writeBoolean(dest, accordion_open)
    }

    private fun writeInt(dest: Parcel, value: Int?) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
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
        val CREATOR: Parcelable.Creator<Module> = object : Parcelable.Creator<Module> {
            override fun createFromParcel(source: Parcel): Module = Module(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    ArrayList<Lesson>(size).apply { repeat(size) { add(Lesson.CREATOR.createFromParcel(source)) } }
                },
                if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<Module?> = arrayOfNulls(size)
        }
    }
}
