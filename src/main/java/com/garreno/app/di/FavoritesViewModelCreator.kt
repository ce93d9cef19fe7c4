/*
 * Builds a FavoritesViewModel with the ProductsRepository resolved from the Koin scope, creating a
 * new view model on each invoke call.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesViewModelCreator : Function2<Scope, ParametersHolder, FavoritesViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): FavoritesViewModel {
        return FavoritesViewModel(scope.get<ProductsRepository>())
    }
}
