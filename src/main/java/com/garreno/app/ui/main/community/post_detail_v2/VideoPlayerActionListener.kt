/*
 * Maps a BottomSheetDialogOption from a fragment-result bundle to a player call. An option equal
 * to helpOptions[0] calls reattachService, one equal to helpOptions[1] calls triggerReload, and
 * any other option is ignored. Nothing happens when the option is missing or the tagged child is
 * not an ExoPlayerVideoFragment.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

class VideoPlayerActionListener(val fragment: PostDetailFragmentV2) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        var option: BottomSheetDialogOption? = null
        if (bundle.containsKey("BottomSheetDialogOption")) {
            option =
                if (Build.VERSION.SDK_INT >= 33) { // Build.VERSION_CODES.TIRAMISU is API 33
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
            val playerFrag =
                fragment.childFragmentManager.findFragmentByTag("video_player_fragment_post") as? ExoPlayerVideoFragment
            if (playerFrag != null) {
                // The branches compare with equals, in order, so helpOptions[1] is read only when
                // the option differs from helpOptions[0]. An option matching neither needs
                // helpOptions to hold at least two entries to reach else.
                when (option) {
                    fragment.helpOptions[0] -> {
                        playerFrag.reattachService()
                    }

                    fragment.helpOptions[1] -> {
                        playerFrag.triggerReload()
                    }

                    else -> {}
                }
            }
        }
    }
}
