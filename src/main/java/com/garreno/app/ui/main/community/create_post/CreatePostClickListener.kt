/*
 * One listener class serves several views, which are told apart by the clickType passed in at
 * construction.
 */
package com.garreno.app.ui.main.community.create_post

import android.view.View

class CreatePostClickListener(
    val fragment: CreatePostFragment,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.apply {
            when (clickType) {
                // Type 0 does the same as the back callback: it hides the keyboard, then goes to
                // post-type selection with empty arguments.
                0 -> {
                    hideKeyboard()
                    val direction = CreatePostToSelectPostTypeAction(null, null, false)
                    navigateSafely(navController, direction)
                }
                else -> {
                    openBottomSheet(fragment)
                }

            }
        }
    }
}
