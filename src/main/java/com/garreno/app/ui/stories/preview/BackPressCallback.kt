/*
 * Makes the system back button act as a tap on the preview's close icon, enabled from creation.
 */
package com.garreno.app.ui.stories.preview

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val fragment: StoriesPreviewFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.binding.closeIcon.performClick()
    }
}
