/*
 * Handles the playback-error sheet. The chosen option is matched against the fragment's
 * localErrorOptions: the first entry reattaches the player's service and the second reloads it.
 * Nothing happens for any other option, a missing option, or a media child that is not an
 * ExoPlayerVideoFragment.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

class LessonDetailFragmentSetResultListeners4(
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
            result as BottomSheetDialogOption?
        } else {
            null
        }
        dialog?.let {
            val mediaFragment = fragment.childFragmentManager.findFragmentByTag("media_fragment")
            if (mediaFragment is ExoPlayerVideoFragment) {
                val options = fragment.localErrorOptions
                // The check uses ==, which calls equals, so the parcelled option must equal the
                // stored entry; it does not have to be the same instance.
                if (dialog == options[0])
                    mediaFragment.reattachService()
                else if (dialog == options[1])
                    mediaFragment.triggerReload()
            }
        }
    }
}
