/*
 * Koin definition function that builds MainViewModel, resolving each of its three constructor
 * arguments from the scope by the type expected.
 */
package com.garreno.app.di

import com.garreno.app.ui.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = MainViewModel(scope.get(), scope.get(), scope.get())
}
