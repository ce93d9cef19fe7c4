/*
 * Builds a HomeViewModel from a ProductsRepository and a SavedStateHandle taken from the Koin
 * scope.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelCreator : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HomeViewModel {
        // Resolution throws if either type has no definition reachable from the scope.
        return HomeViewModel(scope.get<ProductsRepository>(), scope.get<SavedStateHandle>())
    }
}
