/*
 * Builds a CommunityViewModel from a CommunityRepository and a SavedStateHandle, both resolved
 * from the Koin scope.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.main.community.CommunityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommunityViewModelCreator : Function2<Scope, ParametersHolder, CommunityViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): CommunityViewModel {
        // Koin's get throws if the scope cannot supply either type.
        return CommunityViewModel(scope.get<CommunityRepository>(), scope.get<SavedStateHandle>())
    }
}
