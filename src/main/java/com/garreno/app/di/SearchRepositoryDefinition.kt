/*
 * Koin definition function that builds SearchRepository from two dependencies resolved from the
 * scope. repositoriesModule binds it as a single, shared instance.
 */
package com.garreno.app.di

import com.garreno.app.repository.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchRepositoryDefinition : Function2<Scope, ParametersHolder, SearchRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SearchRepository {
        return SearchRepository(
            scope.get(),
            scope.get()
        )
    }
}
