/*
 * Sets up the process at startup. onCreate starts Koin with the app's modules, then initializes
 * Glide, Firebase, OneSignal, the Facebook SDK and Amplify, and finally clears the lesson detail
 * table on a background coroutine. The application also observes OneSignal subscription changes
 * and keeps the latest OneSignal user id in the injected PreferenceStore, which resolves through
 * the Koin graph started in onCreate.
 */
package com.garreno.app

import android.content.Context

import app.support2.NotificationClickHandler
import app.support2.PreferenceStore
import auth.AuthErrorListener
import auth.AuthSuccessListener
import com.garreno.app.di.getApiModule
import com.garreno.app.di.getAppModule
import com.garreno.app.di.getFragmentsModule
import com.garreno.app.di.getRepositoriesModule
import com.garreno.app.di.getServiceModule
import com.garreno.app.di.getTransferApiModule
import com.garreno.app.di.getViewModelsModule
import com.garreno.persistence.repository.local.MyDatabase
import com.garreno.app.utils.MyGlideModule
import com.bumptech.glide.Glide
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.google.firebase.FirebaseApp
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import org.koin.android.logger.AndroidLogger as LevelLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MyApplication: SplitCompatApplication(), OSSubscriptionObserver {

    /**
     * Resolved lazily on first use, which must come after startKoin in onCreate;
     * onOSSubscriptionChanged is its only reader here.
     */
    private val preferenceStore: PreferenceStore by inject()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        // Koin starts first so that anything resolved through inject finds its definitions,
        // including preferenceStore once OneSignal reports a subscription change; only ERROR-level
        // Koin messages are logged.
        startKoin {
            androidContext(this@MyApplication)
            fragmentFactory()
            val level = Level.ERROR
            logger(LevelLogger(level))
            modules(
                getAppModule(),
                getApiModule(),
                getTransferApiModule(),
                getRepositoriesModule(),
                getServiceModule(),
                getFragmentsModule(),
                getViewModelsModule()
            )
        }

        // MyGlideModule joins Glide's registry: no annotation processor makes Glide's generated module here.
        Glide.get(this).let { MyGlideModule().registerComponents(this, it, it.registry) }

        FirebaseApp.initializeApp(this)

        // The first level applies to logcat output and the second to on-screen alerts, so
        // OneSignal logs verbosely but shows nothing to the user.
        OneSignal.setLogLevel(
            OneSignal.LOG_LEVEL.VERBOSE,
            OneSignal.LOG_LEVEL.NONE
            )

        // OneSignal Initialization
        OneSignal.initWithContext(this)
        OneSignal.setAppId(resources.getString(R.string.onesignal_app_id))
        OneSignal.setNotificationOpenedHandler(NotificationClickHandler(applicationContext))

        // Registered after the app id is set; each subscription change calls
        // onOSSubscriptionChanged on this object.
        OneSignal.addSubscriptionObserver(this)

        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(this)

        // An exception from plugin setup, configuration or the session fetch is caught and logged,
        // so the rest of onCreate still runs.
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())
            if(listOf("desenv", "vermelho", "verde").contains("prod")) {
                Amplify.configure(AmplifyConfiguration.fromConfigFile(applicationContext, R.raw.amplifyconfiguration_desenv), applicationContext)
            } else {
                Amplify.configure(applicationContext)
            }
            if (Timber.treeCount() > 0) {
                Timber.d("Amplify success")
            }
            Amplify.Auth.fetchAuthSession(AuthSuccessListener(), AuthErrorListener())
        } catch (failure: Exception) {
            failure.printStackTrace()
            if (Timber.treeCount() > 0) {
                Timber.d("Amplify error ${failure.printStackTrace()}")
            }
        }

        // The delete runs in an IO coroutine, so onCreate does not wait for it; lesson details are
        // emptied on every process start.
        CoroutineScope(Dispatchers.IO).launch {
            clearLessonDetails()
        }
    }



    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges?) {
        val current = stateChanges?.to?.userId
        val onesignalId = preferenceStore.getObject(String::class.java, "onesignal_id")
        if (Timber.treeCount() > 0) {
            Timber.d("onesignal id=$current")
        }
        // Both values are compared as strings, so a null on either side becomes "null". A stored
        // null and a new id "abc" differ, so "abc" is saved, while two nulls match and nothing is
        // written.
        if("$onesignalId" != "$current") {
            preferenceStore.putObject(current, "onesignal_id")
        }
    }


    private suspend fun clearLessonDetails() {
        MyDatabase.getDatabase(this).getLessonDetailDao().deleteAll()
    }


}
