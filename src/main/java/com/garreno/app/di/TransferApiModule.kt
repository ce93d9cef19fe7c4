/*
 * Koin module that wires the transfer chain, in which the qualified OkHttpClient feeds the
 * qualified Retrofit, which then creates TransferApi. All four bindings are singles.
 */
package com.garreno.app.di

import com.garreno.app.api.TransferApi
import java.util.concurrent.ExecutorService
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private val transferApiModule = module {
    // These qualifier names must match the ones looked up in RetrofitDefinition and
    // TransferApiDefinition.
    single<OkHttpClient>(named("transferOkHttpClient"), definition = OkHttpClientDefinition)
    single<Retrofit>(named("transferRetrofit"), definition = RetrofitDefinition)
    single<TransferApi>(definition = TransferApiDefinition)
    single<ExecutorService>(definition = ExecutorServiceDefinition)
}

fun getTransferApiModule() = transferApiModule
