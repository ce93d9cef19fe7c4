/*
 * Forwards each observed Int to the fragment's setLessonPosition.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.Observer

class LessonIntObserver(
    private val fragment: LessonDetailFragment,
) : Observer<Int> {
    override fun onChanged(position: Int) = fragment.setLessonPosition(position)
}
