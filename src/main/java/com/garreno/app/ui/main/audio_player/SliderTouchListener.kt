/*
 * Marks the fragment as seeking while the slider is held, and seeks only once on release.
 */
package com.garreno.app.ui.main.audio_player

import com.google.android.material.slider.Slider

class SliderTouchListener(private val fragment: AudioPlayerFragment) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        fragment.isSeeking = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.isSeeking = false
        // Clears the flag before seeking, so position updates move the slider again.
        fragment.seek(slider.value.toLong())
    }
}
