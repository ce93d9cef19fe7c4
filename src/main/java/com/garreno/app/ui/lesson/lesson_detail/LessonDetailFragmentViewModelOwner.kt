/*
 * Returns the wrapped fragment, which the factory uses as its ViewModelStore owner.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.fragment.app.Fragment

class LessonDetailFragmentViewModelOwner(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
