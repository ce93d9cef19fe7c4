/*
 * Builds a LoginViewModel with the UserRepository resolved from the Koin scope, ignoring any
 * parameters passed alongside.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.auth.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelCreator :
    Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): LoginViewModel {
        return LoginViewModel(scope.get<UserRepository>())
    }
}
