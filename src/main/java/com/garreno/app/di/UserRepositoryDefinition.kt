/*
 * Koin definition function that builds UserRepository from two dependencies resolved from the
 * scope. repositoriesModule binds it as a single, shared instance.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryDefinition : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UserRepository {
        return UserRepository(
            scope.get(),
            scope.get()
        )
    }
}
