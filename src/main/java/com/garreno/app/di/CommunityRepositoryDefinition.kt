/*
 * Koin definition that builds a CommunityRepository from one dependency, which the calling scope
 * resolves by the constructor's expected type.
 */
package com.garreno.app.di

import com.garreno.app.repository.CommunityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommunityRepositoryDefinition : Function2<Scope, ParametersHolder, CommunityRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CommunityRepository {
        return CommunityRepository(scope.get())
    }
}
