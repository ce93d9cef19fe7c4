package com.garreno.app.ui.stories.preview

import androidx.activity.l_2

class BackPressCallback(private val fragment: StoriesPreviewFragment) : l_2(true) {
    /**
     * System back is routed through the back button's click handler, so both share one exit path.
     */
    override fun e() {
        fragment.binding.backButton.performClick()
    }
}
