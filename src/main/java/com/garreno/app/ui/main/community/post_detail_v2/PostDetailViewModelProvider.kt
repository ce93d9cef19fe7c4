/*
 * Obtains PostDetailViewModelV2 on demand: each call invokes owner, casts its result to
 * ViewModelStoreOwner, and hands that store, the fragment's default creation extras and the
 * fragment's Koin scope to createViewModelForScope.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import ui.viewmodel.createViewModelForScope

class PostDetailViewModelProvider(
    private val fragment: Fragment,
    private val owner: Function0<Any>
) : Function0<PostDetailViewModelV2> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PostDetailViewModelV2 {
        // A result that is not a ViewModelStoreOwner throws ClassCastException; the fragment
        // returned by FragmentOwnerProvider qualifies.
        val ownerInstance = owner.invoke() as ViewModelStoreOwner
        return createViewModelForScope(
            PostDetailViewModelV2::class,
            ownerInstance.viewModelStore,
            fragment.defaultViewModelCreationExtras,
            fragment.getKoinScope()
        )
    }
}
