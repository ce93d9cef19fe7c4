package com.garreno.app.ui.lesson.pdf_reader

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Callback for handling back navigation in lesson view.
 * Passes the lesson back as a result and navigates back.
 */
class LessonBackCallback(private val fragment: PDFReaderFragment) : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, so it handles every back press while it is registered.
     */
    override fun handleOnBackPressed() {
        // Pass back the lesson result, then navigate back.
        val lesson = fragment.lesson

        // Without a lesson an empty bundle is still sent, so a result is always set under the key.
        val bundle = lesson?.run {
            bundleOf("Lesson" to lesson)
        } ?: run {
            bundleOf()
        }

        fragment.setFragmentResult("request_key_open_lesson", bundle)

        fragment.navController.popBackStack()
    }
}
