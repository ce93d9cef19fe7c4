/*
 * Koin definition function that builds FilesRepository from two dependencies resolved out of the
 * scope.
 */
package com.garreno.app.di

import com.garreno.app.repository.FilesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FilesRepositoryDefinition : Function2<Scope, ParametersHolder, FilesRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FilesRepository {
        // Each scope.get() resolves by the constructor parameter's type, so a missing binding
        // fails when the repository is first requested.
        return FilesRepository(
            scope.get(),
            scope.get()
        )
    }
}
