/*
 * Releases a forced portrait lock to sensor rotation, in both the fragment's recorded orientation
 * and the activity, once the tilt reading leaves the sideways band.
 */
package com.garreno.app.ui.main.community.live

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

internal class LiveOrientationListener(private val fragment: LiveFragment, context: Context?) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        // The release fires below 60 degrees, above 300, and from 120 to 240. At 200 it fires; at
        // 90 it does not.
        val changeOrientationLeft: Boolean =
            orientation <= 300 && orientation >= 60
        val changeOrientationRight: Boolean =
            orientation >= 120 && orientation < 241

        // Once the device is held upright again while portrait is forced, hand rotation back to the sensor.
        if (fragment.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            && (!changeOrientationLeft || changeOrientationRight)) {
            fragment.setRequestedOrientation2(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
            fragment.requireActivity()
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        }
    }
}
