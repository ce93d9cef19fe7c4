/*
 * Navigates to a fixed destination only when the bundle's "unauthorized" flag is true. A missing
 * key reads as false, and in that case nothing happens.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections

class LessonDetailFragmentSetResultListeners2(
    private val fragment: LessonDetailFragment
): Function2<String, Bundle, Unit> {
    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        val keepDownloading = bundle.getBoolean("unauthorized", false)
        if (keepDownloading) {
            fragment.navigateSafely(
                fragment.navController,
                ActionOnlyNavDirections(2131361880)
            )
        }
    }
}
