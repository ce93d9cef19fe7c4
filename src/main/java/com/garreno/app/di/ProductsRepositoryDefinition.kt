/*
 * Koin definition function that builds ProductsRepository from three dependencies, each resolved
 * from the scope by its constructor parameter type. It is registered as a single.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductsRepositoryDefinition : Function2<Scope, ParametersHolder, ProductsRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProductsRepository {
        return ProductsRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
