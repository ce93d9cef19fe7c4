/*
 * Builds a CreatePostViewModel from a CommunityRepository, a FilesRepository and a
 * SavedStateHandle, each resolved from the Koin scope.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreatePostViewModelCreator : Function2<Scope, ParametersHolder, CreatePostViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): CreatePostViewModel {
        // Arguments are passed by position, so their order must follow the constructor's parameter
        // order.
        return CreatePostViewModel(scope.get<CommunityRepository>(), scope.get<FilesRepository>(), scope.get<SavedStateHandle>())
    }
}
