/*
 * Handles back presses on the lesson screen, enabled from creation, and takes only the first
 * matching step: hide visible controls, reload, restore portrait when controls are hidden, else
 * exit the lesson.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.view.View
import androidx.activity.OnBackPressedCallback

class LessonBackCallback(
    private val fragment: LessonDetailFragment,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(fragment) {
            when {
                binding.controls.root.visibility == View.VISIBLE -> hideControls()
                shouldReload() -> reloadLesson()
                isControlsHidden() -> restorePortraitLayout()
                else -> exitLesson()
            }
        }
    }
}
