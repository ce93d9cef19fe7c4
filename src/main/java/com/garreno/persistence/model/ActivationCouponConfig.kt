/*
 * Holds the coupon switch and its hint, and writes both to a Parcel: a presence flag, then the
 * Boolean as 1 or 0 only when it is set, then the hint.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The features.activation_coupon block of the configs.
 */
data class ActivationCouponConfig(
    var enabled: Boolean? = null,
    var hint: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val enabled = this.enabled
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }
        dest.writeString(hint)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivationCouponConfig> = object : Parcelable.Creator<ActivationCouponConfig> {
            // Reads in the order written; for example, enabled = false writes 1, 0 and reads back
            // as false.
            override fun createFromParcel(source: Parcel): ActivationCouponConfig = ActivationCouponConfig(
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString()
            )

            override fun newArray(size: Int): Array<ActivationCouponConfig?> = arrayOfNulls(size)
        }
    }
}
