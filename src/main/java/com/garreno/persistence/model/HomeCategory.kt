/*
 * Models a category with an id, text fields, optional lists of lessons, products and tag ids, and
 * an order value, and carries it through Android Parcels. Nullable ints are written as a flag then
 * the value. Strings go in directly. Lists follow the flag, size, elements layout. writeToParcel
 * and the private constructor walk the fields in one fixed sequence, so both must change together.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class HomeCategory(
        var id: Int? = null,
        var title: String? = null,
        var short_desc: String? = null,
        var type: String? = null,
        var lessons: ArrayList<Lesson>? = null,
        var products: ArrayList<Product>? = null,
        var tags_ids: ArrayList<Int>? = null,
        var order: Int? = null): Parcelable {

    /**
     * This is true only when type is non-null and contains the substring "lessons", so
     * "video_lessons" gives true and a null type gives false.
     */
    fun isLessonType() = type?.contains("lessons") == true

    // Each list is a presence flag, then its size, then its elements
    private constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt().let { size -> ArrayList<Lesson>(size).apply { repeat(size) { add(Lesson.CREATOR.createFromParcel(source)) } } },
            if (source.readInt() == 0) null else source.readInt().let { size -> ArrayList<Product>(size).apply { repeat(size) { add(Product.CREATOR.createFromParcel(source)) } } },
            if (source.readInt() == 0) null else source.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(source.readInt()) } } },
            if (source.readInt() == 0) null else source.readInt())

    override fun describeContents() = 0

    /**
     * Fields are written as id, title, short_desc, type, lessons, products, tags_ids, order, which
     * is exactly the order the constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id == null){
            dest.writeInt(0);
        }else {
            dest.writeInt(1);
            // toInt on an Int returns the same value; the 1 written before it tells the reader a
            // value follows.
            dest.writeInt(id!!.toInt());
        }

        // Parcel.writeString accepts null and readString returns it as null, so strings need no
        // presence flag.
        dest.writeString(title);
        dest.writeString(short_desc);
        dest.writeString(type);

        if(lessons == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(lessons!!.size)
            lessons!!.forEach { it.writeToParcel(dest, flags) }
        }

        if(products == null){
            dest.writeInt(0);
        }else{
            dest.writeInt(1);
            dest.writeInt(products!!.size);
            products!!.forEach { it.writeToParcel(dest, flags) }
        }

        if(tags_ids == null){
            dest.writeInt(0);
        }else {
            dest.writeInt(1);
            dest.writeInt(tags_ids!!.size);
            // Tag ids are raw ints with no per-element flag, so a list element can never be null
            // here.
            tags_ids!!.forEach { dest.writeInt(it) }
        }

        // For example, an order of 3 writes 1 then 3, while a null order writes only 0.
        if(order == null){
            dest.writeInt(0);
        }else {
            dest.writeInt(1);
            dest.writeInt(order!!.toInt());
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCategory> = object : Parcelable.Creator<HomeCategory> {
            override fun createFromParcel(source: Parcel): HomeCategory = HomeCategory(source)
            override fun newArray(size: Int): Array<HomeCategory?> = arrayOfNulls(size)
        }
    }
}
