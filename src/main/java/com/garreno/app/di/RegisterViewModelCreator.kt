/*
 * Builds a RegisterViewModel from a UserRepository, a FilesRepository and a SavedStateHandle, each
 * resolved from the Koin scope.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.auth.register.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterViewModelCreator : Function2<Scope, ParametersHolder, RegisterViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): RegisterViewModel {
        // Arguments are passed by position, so their order must follow the constructor's parameter
        // order.
        return RegisterViewModel(scope.get<UserRepository>(), scope.get<FilesRepository>(), scope.get<SavedStateHandle>())
    }
}
