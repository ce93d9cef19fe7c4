/*
 * Koin definition function that builds the HTTP client registered under the transferOkHttpClient
 * qualifier, which RetrofitDefinition looks up.
 */
package com.garreno.app.di

import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OkHttpClient {
        // The interceptor is attached but set to NONE, so it logs nothing until the level is
        // raised.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // Only HTTP/1.1 is offered, and up to 6 idle connections are kept for 20 minutes. Each
        // timeout is 20 * 60 = 1200 seconds.
        return OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .addInterceptor(loggingInterceptor)
            .connectionPool(ConnectionPool(6, 20, TimeUnit.MINUTES))
            .connectTimeout(20 * 60, TimeUnit.SECONDS)
            .readTimeout(20 * 60, TimeUnit.SECONDS)
            .writeTimeout(20 * 60, TimeUnit.SECONDS)
            .build()
    }
}
