/*
 * A click callback that passes the event on to the fragment's avatar handler.
 */
package com.garreno.app.ui.lesson.lesson_detail

class LessonDetailFragmentSetListeners3(private val fragment: LessonDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.onUserAvatarClicked()
    }
}
