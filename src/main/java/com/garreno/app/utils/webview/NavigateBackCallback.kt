/*
 * Forwards each system back press to the fragment's navigateBack; enabled from creation.
 */
package com.garreno.app.utils.webview

import androidx.activity.OnBackPressedCallback

class NavigateBackCallback(
    private val fragment: WebviewFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.navigateBack()
    }
}
