package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

internal class LessonOrientationListener(
    private val fragment: LessonDetailFragment,
    context: Context,
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        // Device held upright or upside down, i.e. outside the landscape ranges
        val isPortrait = (orientation !in 60..300) || (orientation in 120..240)
        // Once the device is back in portrait, lift the forced portrait lock
        if (fragment.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isPortrait) {
            fragment.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }
}
