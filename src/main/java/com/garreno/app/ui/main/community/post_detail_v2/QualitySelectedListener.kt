/*
 * Handles a fragment-result bundle carrying a chosen BottomSheetDialogOption and applies its id as
 * the quality of PostDetailFragmentV2's child fragment tagged video_player_fragment_post. The
 * request key is ignored.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

class QualitySelectedListener(val fragment: PostDetailFragmentV2) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        var option: BottomSheetDialogOption? = null
        if (bundle.containsKey("BottomSheetDialogOption")) {
            // API 33 and up use the typed getParcelable; older versions use the untyped one with a
            // safe cast, so a value of another type gives null.
            option =
                if (Build.VERSION.SDK_INT >= 33) { // Build.VERSION_CODES.TIRAMISU is 33
                    bundle.getParcelable(
                        "BottomSheetDialogOption",
                        BottomSheetDialogOption::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                }
        }

        if (option != null) {
            val playerFrag = fragment.childFragmentManager.findFragmentByTag("video_player_fragment_post")
            if (playerFrag is ExoPlayerVideoFragment) {
                // A null id is passed as -2.
                playerFrag.selectQuality(option.id ?: -2)
            }
        }
    }
}
