package com.garreno.app.di

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Retrofit {
        // Retrofit rejects a base URL without a trailing slash. Relative endpoint paths resolve
        // under api/v1/. Lenient Gson accepts loosely formed JSON. The client is looked up by its
        // qualifier, not by type alone. The system property garreno.transfer.url, set before Koin
        // starts, replaces the default base URL.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("garreno.transfer.url", "https://api.example/api/v1/"))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .create()
                )
            )
            .client(scope.get<OkHttpClient>(named("transferOkHttpClient")))
            .build()
    }
}
