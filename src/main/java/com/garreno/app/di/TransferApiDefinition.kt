/*
 * Koin definition function that creates the TransferApi implementation from the Retrofit instance
 * registered under the transferRetrofit qualifier.
 */
package com.garreno.app.di

import com.garreno.app.api.TransferApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TransferApiDefinition : Function2<Scope, ParametersHolder, TransferApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TransferApi {
        // The name must match the qualifier in transferApiModule, because an unqualified lookup
        // would miss it.
        return scope.get<Retrofit>(qualifier = named("transferRetrofit")).create(TransferApi::class.java)
    }
}
