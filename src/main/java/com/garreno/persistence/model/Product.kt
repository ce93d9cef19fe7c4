/*
 * Models a product as nullable fields, with Gson names mapping snake_case JSON keys onto several
 * properties. It implements Parcelable by hand. writeToParcel writes the fields in a fixed order,
 * and CREATOR reads them back in exactly that order. Each nullable number or boolean is preceded
 * by a 0/1 presence int, while strings are written directly. Nested modules are written as a count
 * followed by each Module's own parcel data.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any JSON key that is absent leaves its
 * property null.
 */
data class Product(
    var id: Int? = null,
    var name: String? = null,
    var thumb: String? = null,
    var image: String? = null,
    var description: String? = null,
    var short_desc: String? = null,
    var price: String? = null,
    var percent: Float? = null,
    var modules: ArrayList<Module>? = null,
    @SerializedName("has_certificate")
    var hasCertificate: Boolean? = null,
    @SerializedName("certificate_url")
    var certificateUrl: String? = null,
    @SerializedName("ends_at")
    var endsAt: String? = null,
    @SerializedName("ends_at_str")
    var endsAtFormatted: String? = null,
    @SerializedName("purchased_at")
    var purchasedAt: String? = null,
    @SerializedName("purchased_at_str")
    var purchasedAtFormatted: String? = null,
    @SerializedName("free")
    var free: Boolean? = null,
    @SerializedName("favorite")
    var favorite: Boolean? = null,
    @SerializedName("rating_avg")
    var ratingAvg: Float? = null,
    var can_access: Boolean? =  null
): Parcelable {

    /**
     * This replaces the generated toString, so any new constructor property must be added here by
     * hand.
     */
    override fun toString(): String {
        return "Product(id=$id, name=$name, thumb=$thumb, image=$image, description=$description, short_desc=$short_desc, price=$price, percent=$percent, modules=$modules, hasCertificate=$hasCertificate, certificateUrl=$certificateUrl, endsAt=$endsAt, endsAtFormatted=$endsAtFormatted, purchasedAt=$purchasedAt, purchasedAtFormatted=$purchasedAtFormatted, free=$free, favorite=$favorite, ratingAvg=$ratingAvg, can_access=$can_access)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> =
            object : Parcelable.Creator<Product> {
                // Each nullable value is preceded by a presence flag (0 = null)
                override fun createFromParcel(dest: Parcel): Product =
                    with(dest) {
                        // Named arguments are evaluated in the order they are written, so these
                        // reads follow writeToParcel's order one to one. Moving any line here or
                        // there shifts every later read.
                        Product(
                            id = if (readInt() == 0) null else readInt(),
                            name = readString(),
                            thumb = readString(),
                            image = readString(),
                            description = readString(),
                            short_desc = readString(),
                            price = readString(),
                            percent = if (readInt() == 0) null else readFloat(),
                            modules = if (readInt() == 0) null else {
                                // For two modules the parcel holds 1, then 2, then each module's
                                // fields back to back.
                                val size = readInt()
                                val list = ArrayList<Module>(size)
                                for (i in 0 until size) {
                                    // The same parcel is passed on, so each Module reads from
                                    // where the previous one stopped.
                                    list.add(Module.CREATOR.createFromParcel(dest))
                                }
                                list
                            },
                            hasCertificate = if (readInt() == 0) null else readInt() != 0,
                            certificateUrl = readString(),
                            endsAt = readString(),
                            endsAtFormatted = readString(),
                            purchasedAt = readString(),
                            purchasedAtFormatted = readString(),
                            free = if (readInt() == 0) null else readInt() != 0,
                            favorite = if (readInt() == 0) null else readInt() != 0,
                            ratingAvg = if (readInt() == 0) null else readFloat(),
                            can_access = if (readInt() == 0) null else readInt() != 0
                        )
                    }

                // Supplies typed arrays when Android unparcels a list of products.
                override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
            }
        const val PRODUCT_TYPE = "product"
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            // Copying the var into a local val lets Kotlin smart-cast it to non-null for writeInt.
            val id = this@Product.id
            if (id == null) {
                // A null is only this single 0, with no value after it, which is why the reader
                // checks the flag first.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            // writeString accepts null itself, so strings need no presence flag.
            writeString(name)
            writeString(thumb)
            writeString(image)
            writeString(description)
            writeString(short_desc)
            writeString(price)
            val percent = this@Product.percent
            if (percent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(percent)
            }
            val modules = this@Product.modules
            if (modules == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count goes first so CREATOR knows how many Module records to read.
                writeInt(modules.size)
                for (module in modules) {
                    // Each module appends its own fields to this parcel, passing along the same
                    // flags.
                    module.writeToParcel(dest, flags)
                }
            }
            val hasCertificate = this@Product.hasCertificate
            if (hasCertificate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Booleans become 1 or 0 after the flag. For example, false is written as 1, 0 and
                // null as a lone 0.
                writeInt(if (hasCertificate) 1 else 0)
            }
            writeString(certificateUrl)
            writeString(endsAt)
            writeString(endsAtFormatted)
            writeString(purchasedAt)
            writeString(purchasedAtFormatted)
            val free = this@Product.free
            if (free == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (free) 1 else 0)
            }
            val favorite = this@Product.favorite
            if (favorite == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (favorite) 1 else 0)
            }
            val ratingAvg = this@Product.ratingAvg
            if (ratingAvg == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // ratingAvg follows the same flag-then-float pattern as percent.
                writeFloat(ratingAvg)
            }
            val canAccess = this@Product.can_access
            if (canAccess == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // can_access is the last value written, and it must stay the last value read in
                // CREATOR.
                writeInt(if (canAccess) 1 else 0)
            }
        }
}
