/*
 * Applies a rating-sheet result. When "is_force_rating" is true, it calls autoPlayNextLesson and
 * ignores any rating. Otherwise a rating that is not null is stored on the fragment's lesson, and
 * the adapter gets a one-item list holding that lesson and the current download.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Rating

class LessonDetailFragmentSetResultListeners5(
    private val fragment: LessonDetailFragment
): Function2<String, Bundle, Unit> {
    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        val rating = if (Build.VERSION.SDK_INT >= 33)
            bundle.getParcelable("rating", Rating::class.java)
        else
            bundle.getParcelable<Parcelable>("rating") as? Rating
        // A missing "is_force_rating" key reads as false, so the rating branch runs.
        val isForceRating = bundle.getBoolean("is_force_rating")
        if (isForceRating) {
            fragment.autoPlayNextLesson()
        } else if (rating != null) {
            // Only the id and the rating value are carried into the new Rating.
            val updatedRating = Rating(
                id = rating.id,
                rating = rating.rating
            )
            fragment.lesson.rating = updatedRating
            val updated = fragment.lesson.copy(
                rating = updatedRating
            )
            fragment.mainAdapter?.submitList(
                listOf(
                    LessonDetailItem(
                        lesson = updated,
                        downloadItem = fragment.currentDownload
                    )
                )
            )
        }
    }
}
