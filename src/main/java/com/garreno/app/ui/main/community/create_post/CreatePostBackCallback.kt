/*
 * Handles back presses, enabled from construction, by hiding the keyboard and then navigating to
 * post-type selection with no uri, no tag and isPrivate false.
 */
package com.garreno.app.ui.main.community.create_post

import androidx.activity.OnBackPressedCallback

internal class CreatePostBackCallback(
    private val fragment: CreatePostFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.hideKeyboard()
        val direction = CreatePostToSelectPostTypeAction(null, null, false)
        fragment.navigateSafely(fragment.navController, direction)
    }

}
