package com.garreno.app.ui.lesson.pdf_reader

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.View

/**
 * OrientationEventListener to adjust app bar visibility based on device orientation.
 * 
 * @property fragment Reference to the PDFReaderFragment
 */
class PageOrientationListener(
    private val fragment: PDFReaderFragment,
    context: Context,
) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        // Device held near upright or upside down
        val isUpright = orientation !in 60..300 || orientation in 120..240
        val currentOrientation = fragment.resources.configuration.orientation
        // Shown only when the sensor agrees with a portrait configuration, so a reading of 90
        // hides it.
        fragment.binding.appBar.root.visibility =
            if (isUpright && currentOrientation == Configuration.ORIENTATION_PORTRAIT) View.VISIBLE
            else View.GONE
    }
}
