/*
 * Builds a NotebookViewModel with the UserRepository resolved from the Koin scope, ignoring the
 * passed ParametersHolder entirely.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.notebook.NotebookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotebookViewModelCreator :
    Function2<Scope, ParametersHolder, NotebookViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): NotebookViewModel {
        return NotebookViewModel(scope.get<UserRepository>())
    }
}
