/*
 * Applies a quality choice. It reads an optional BottomSheetDialogOption from the result bundle.
 * If one is present and the child fragment tagged "media_fragment" is an ExoPlayerVideoFragment,
 * the option's id goes to selectQuality. In every other case nothing happens.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

class LessonDetailFragmentSetResultListeners3(
    private val fragment: LessonDetailFragment
): Function2<String, Bundle, Unit> {
    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        val dialog = if (bundle.containsKey("BottomSheetDialogOption")) {
            val result = if (Build.VERSION.SDK_INT >= 33)
                bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
            else
                bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
            // The cast only restates the type. A missing key ends as null, which skips the rest of
            // the method.
            result as BottomSheetDialogOption?
        } else {
            null
        }
        dialog?.let {
            val mediaFragment = fragment.childFragmentManager.findFragmentByTag("media_fragment")
            if (mediaFragment is ExoPlayerVideoFragment) {
                // Inside let the option is not null, so -2 is sent only when the option's id is
                // null.
                mediaFragment.selectQuality(dialog?.id ?: -2)
            }
        }
    }
}
