package com.garreno.app.di

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.garreno.app.R
import com.garreno.app.api.Api
import com.garreno.app.ui.main.ShareViewModel
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.splash.SplashFragment
import com.garreno.app.ui.splash.SplashViewModel
import com.garreno.app.ui.terms.TermsFragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import auth.FeatureFlags
import auth.SessionStore
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import network.NetworkInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import signing.Signer
import signing.SigningInterceptor
import app.support2.BooleanDeserializer
import util.PreferencesHelper
import util.StorageManager

private val appModule =
    module {
        single {
            RequestOptions()
                .P(R.drawable.placeholder)
                .g()
        }

        single<StorageManager> {
            val ctx = androidContext()
            // An existing StorageManager instance is reused, so Koin and direct getInstance2()
            // callers share one object. The !! throws if the getter still returns null after
            // setInstance.
            if (StorageManager.getInstance2() == null) {
                StorageManager.setInstance(StorageManager(ctx))
            }
            StorageManager.getInstance2()!!
        }

        single {
            PreferencesHelper(get()) // get() resolve o Context
        }

        single { SessionStore(get(), get()) }

        single { Signer() }

        single { FeatureFlags(get()) }

        single<RequestManager> {
            Glide.with(androidContext()).r(get())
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
                    NetworkInterceptor(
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
            // paths resolve under "api/v1/".
            Retrofit.Builder()
                .baseUrl("https://api.service.example/api/v1/")
                .client(get(named("OkHttpClient")))
                .addConverterFactory(GsonConverterFactory.create(customGson))
                .build()
        }

// API
        single { get<Retrofit>(named("retrofit")).create(Api::class.java) }

// ExecutorService
        single { Executors.newFixedThreadPool(5) }
    }

private val transferApiModule =
    module {

    }

private val serviceModule =
    module {

    }

private val repositoriesModule =
    module {

    }

private val fragmentsModule =
    module {

        fragment { SplashFragment() }
        fragment { TermsFragment() }
        fragment { CastTVFragment() }

    }

private val viewModelsModule =
    module {
        viewModel { SplashViewModel(get()) }
        viewModel { ShareViewModel() }
    }

fun getAppModule() = appModule

fun getApiModule() = apiModule

fun getTransferApiModule() = transferApiModule

fun getServiceModule() = serviceModule

fun getRepositoriesModule() = repositoriesModule

fun getFragmentsModule() = fragmentsModule

fun getViewModelsModule() = viewModelsModule
