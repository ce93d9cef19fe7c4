/*
 * Creates the LessonDetailViewModel through Koin. It uses the ViewModelStore of whatever the owner
 * callback returns, along with the fragment's creation extras and Koin scope.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

class LessonDetailFragmentViewModelFactory(
    private val fragment: Fragment,
    private val owner: LessonDetailFragmentViewModelOwner
) : Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // If the owner is not a ViewModelStoreOwner, this cast throws ClassCastException. A
        // Fragment is always a ViewModelStoreOwner.
        val vmStoreOwner = owner.invoke() as ViewModelStoreOwner
        return resolveViewModel(
            LessonDetailViewModel::class,
            vmStoreOwner.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope()
        )
    }
}
