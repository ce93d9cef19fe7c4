/*
 * Watches device rotation and, while portrait is requested, switches the fragment and its activity
 * to full user rotation once the sensor angle falls in the matched ranges.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

class PostOrientationListener(
    private val fragment: PostDetailFragmentV2,
    context: Context,
) : OrientationEventListener(context) {
    override fun onOrientationChanged(i: Int) {
        val isReverseLandscape = fragment.run {
            i > 300 || i < 60 ||
                    (i in 120..240)
        }
        val currentOrientation = fragment.requestedOrientation
        // 1 is the value of ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. After the switch the value
        // is no longer 1, so this runs once until portrait is requested again.
        if (currentOrientation != null && currentOrientation == 1 && isReverseLandscape) {
            fragment.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }
}
