package com.garreno.app.di

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.garreno.app.R
import com.garreno.app.api.Api
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import auth.FeatureFlags
import auth.SessionStore
import java.util.concurrent.TimeUnit
import network.ConnectivityCacheInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import signing.Signer
import network.NetworkEventSource
import signing.SigningInterceptor
import app.support2.AnalyticsLogger
import app.support2.BooleanDeserializer
import app.support2.PreferenceStore

private val appModule =
    module {
        single {
            RequestOptions()
                .placeholder(R.drawable.placeholder)
                .centerCrop()
        }

        single<AnalyticsLogger> {
            val ctx = androidContext()
            // An existing AnalyticsLogger instance is reused, so Koin and direct getInstance()
            // callers share one object. The !! throws if the getter still returns null after
            // setInstance.
            if (AnalyticsLogger.getInstance() == null) {
                AnalyticsLogger.setInstance(AnalyticsLogger(ctx))
            }
            AnalyticsLogger.getInstance()!!
        }

        single {
            PreferenceStore(get()) // get() resolve o Context
        }

        single { SessionStore(get(), get()) }

        single { Signer() }

        single { FeatureFlags(get()) }

        single { NetworkEventSource() }

        single<RequestManager> {
            Glide.with(androidContext()).setDefaultRequestOptions(get())
        }
    }

private val apiModule =
    module {

        // This is bound unqualified, so get<Interceptor>() in the client resolves to it.
        single<Interceptor> {
            SigningInterceptor(get(), get())
        }

// OkHttpClient
        single(named("OkHttpClient")) {
            val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
                // Level NONE writes nothing, even though the interceptor stays in the chain.
                level = HttpLoggingInterceptor.Level.NONE
            }

            // Interceptors run in the order added, so the logger sees each request after signing.
            // The cache holds 5 * 1024 * 1024 = 5,242,880 bytes in the app cache directory.
            OkHttpClient.Builder().cache(Cache(androidContext().cacheDir, (5 * 1024 * 1024).toLong()))
                .addInterceptor(
                    ConnectivityCacheInterceptor(
                        this,
                    ),
                )
                .addInterceptor(get<Interceptor>())
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }

// Retrofit
        single(named("retrofit")) {
            val typeToken = object : TypeToken<Boolean>() {}
            val customGson: Gson = GsonBuilder()
                .registerTypeAdapter(typeToken.type, BooleanDeserializer())
                .setLenient()
                .create()

            // Retrofit rejects a base URL whose path does not end in "/", and relative endpoint
            // paths resolve under "api/v1/". The system property garreno.api.url, set before Koin
            // starts, replaces the default (the start and the tests point it at stubs/).
            Retrofit.Builder()
                .baseUrl(System.getProperty("garreno.api.url", "https://api.service.example/api/v1/"))
                .client(get(named("OkHttpClient")))
                .addConverterFactory(GsonConverterFactory.create(customGson))
                .build()
        }

// API
        single { get<Retrofit>(named("retrofit")).create(Api::class.java) }

// ExecutorService: bound once, in transferApiModule
    }

fun getAppModule() = appModule

fun getApiModule() = apiModule
