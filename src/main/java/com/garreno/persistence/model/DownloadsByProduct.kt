package com.garreno.persistence.model

import android.os.Parcelable
import format.DimensionConverter
import kotlinx.parcelize.Parcelize

/**
 * The downloads of one product, grouped for the downloads tab. total_duration is the sum of the
 * lesson durations in seconds.
 */
@Parcelize
data class DownloadsByProduct(
    var product_id: Int? = null,
    var product_name: String? = null,
    var product_thumb: String? = null,
    var product_image: String? = null,
    var downloads: ArrayList<DownloadItem>? = null,
    var total_duration: Int? = null
) : Parcelable {

    /**
     * Formatted like Lesson.getDurationInMin: 90 seconds give "1.5 min"; no duration gives "".
     */
    val durationInMin: String
        get() = total_duration?.takeIf { it > 0 }?.let { "${DimensionConverter.format(it / 60.0)} min" } ?: ""
}
