/*
 * Builds a ReadNotebookViewModel from a UserRepository and a SessionStore, both resolved from the
 * Koin scope, with the passed parameters left unread.
 */
package com.garreno.app.di

import auth.SessionStore
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadNotebookViewModelCreator :
    Function2<Scope, ParametersHolder, ReadNotebookViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ReadNotebookViewModel {
        // The SessionStore comes from the auth package.
        return ReadNotebookViewModel(scope.get<UserRepository>(), scope.get<SessionStore>())
    }
}
