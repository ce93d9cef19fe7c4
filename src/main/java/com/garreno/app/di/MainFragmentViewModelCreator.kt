/*
 * Builds a MainFragmentViewModel with the UserRepository resolved from the Koin scope; the
 * ParametersHolder argument plays no part in the result.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.MainFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainFragmentViewModelCreator :
    Function2<Scope, ParametersHolder, MainFragmentViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): MainFragmentViewModel {
        return MainFragmentViewModel(scope.get<UserRepository>())
    }
}
