/*
 * Enabled from creation, it sends every back press to `LiveFragment.openPostDetail`.
 */
package com.garreno.app.ui.main.community.live

import androidx.activity.OnBackPressedCallback

internal class LiveBackCallback(private val fragment: LiveFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.openPostDetail()
    }
}
