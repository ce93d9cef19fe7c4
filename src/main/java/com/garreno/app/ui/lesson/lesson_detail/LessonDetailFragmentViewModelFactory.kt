package com.garreno.app.ui.lesson.lesson_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class LessonDetailFragmentViewModelFactory(
    private val fragment: Fragment,
    private val owner: LessonDetailFragmentViewModelOwner
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Fragment implements ViewModelStoreOwner, so this cast succeeds; the view model lives in
        // that fragment's store.
        val vmStoreOwner = owner.invoke() as ViewModelStoreOwner
        return z5.a_2.b(
            LessonDetailViewModel::class,
            vmStoreOwner.viewModelStore,
            fragment.defaultViewModelCreationExtras,
            J.a_2.W(fragment)
        )
    }
}
