/*
 * Builds a StoriesPreviewViewModel with the CommunityRepository resolved from the Koin scope, the
 * same repository type the community and post-creation view models receive.
 */
package com.garreno.app.di

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoriesPreviewViewModelCreator :
    Function2<Scope, ParametersHolder, StoriesPreviewViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): StoriesPreviewViewModel {
        return StoriesPreviewViewModel(scope.get<CommunityRepository>())
    }
}
