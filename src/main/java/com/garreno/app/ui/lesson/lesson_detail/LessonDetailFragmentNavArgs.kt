/*
 * Returns the fragment's arguments Bundle when it is called, and fails at once if no arguments
 * were set.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class LessonDetailFragmentNavArgs(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        // When there are no arguments, it throws IllegalStateException instead of returning null.
        if (args == null)
            throw IllegalStateException("Fragment $fragment has null arguments")
        return args
    }
}
