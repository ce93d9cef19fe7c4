/*
 * Holds a set of optional feature settings, filled from JSON through Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, which is constructor order. Each nullable non-string field goes out as
 * a 0/1 presence int, followed by its value only when present. Nested values (CustomButton lists,
 * ActivationCouponConfig, PandaConfig) use their own writeToParcel and CREATOR, so those formats
 * must stay symmetric too.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Features(
    var can_post : Boolean? = null,
    var force_rating : Boolean? = null,
    var title_rating : String? = null,
    var desc_rating : String? = null,
    var highlight_timer : Long? = null,
    var downloads_limit : Int? = DOWNLOAD_LIMIT,
    var downloads_expiration_days : Int? = DOWNLOAD_EXPIRATION_DAYS,
    var profile_buttons : ArrayList<CustomButton>? = null,
    var support_buttons : ArrayList<CustomButton>? = null,
    var activation_coupon : ActivationCouponConfig? = null,
    @SerializedName("stories_enabled")var storiesEnabled : Boolean? = null,
    @SerializedName("enable_purchases_list")var enablePurchasesList : Boolean? = null,
    @SerializedName("enable_subscription_list_profile")var enableSubscriptionListProfile : Boolean? = null,
    @SerializedName("panda_video")var pandaConfig : PandaConfig? = null,
    @SerializedName("show_ratings")var showRatings : Boolean? = null,
)
 :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Features> = object : Parcelable.Creator<Features> {
            // Reads in the exact order writeToParcel wrote. A flag of 0 yields null and consumes
            // nothing more. An absent downloads_limit comes back null, not DOWNLOAD_LIMIT, because
            // null is passed explicitly.
            override fun createFromParcel(source: Parcel): Features = Features(
                if (source!!.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                // presence flag, then element count, then each element
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    ArrayList<CustomButton>(size).apply {
                        // Each CustomButton reads its own fields from the current parcel position,
                        // so the count read just before must equal how many buttons writeToParcel
                        // wrote.
                        repeat(size) { add(CustomButton.CREATOR.createFromParcel(source)) }
                    }
                },
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    ArrayList<CustomButton>(size).apply {
                        repeat(size) { add(CustomButton.CREATOR.createFromParcel(source)) }
                    }
                },
                if (source.readInt() == 0) null else ActivationCouponConfig.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else PandaConfig.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt() != 0,
            )
            override fun newArray(size: Int): Array<Features?> = arrayOfNulls(size)
        }

        /**
         * These are the constructor defaults for downloads_limit and downloads_expiration_days;
         * they are not applied when a parcel carries a 0 presence flag.
         */
        const val DOWNLOAD_LIMIT = 8
        const val DOWNLOAD_EXPIRATION_DAYS = 15
    }

    override fun describeContents(): Int = 0
    /**
     * For example, can_post = true writes 1 then 1, false writes 1 then 0, and null writes only 0.
     * This keeps the three states distinct on the way back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with (dest!!) {

        can_post.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }

        force_rating.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }

        // writeString encodes null itself, so these two strings need no presence flag and are read
        // back with plain readString.
        writeString(title_rating)
        writeString(desc_rating)

        // The timer is a Long, so it goes through writeLong and must be read with readLong; mixing
        // int and long here would shift every later field.
        highlight_timer.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(it)
                }
            }
        }

        downloads_limit.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }

        downloads_expiration_days.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }

        // An empty list still writes flag 1 and size 0, so it comes back as an empty list rather
        // than null.
        profile_buttons.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
        }

        support_buttons.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
        }

        // The nested object writes straight into the same parcel after its flag, and the reader
        // relies on ActivationCouponConfig.CREATOR consuming exactly what this writes.
        activation_coupon.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }

        storiesEnabled.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }

        enablePurchasesList.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }

        enableSubscriptionListProfile.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }

        pandaConfig.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }

        // This is the last field in the format; a new property must be added at the same position
        // both here and in createFromParcel.
        showRatings.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }
    }
}
