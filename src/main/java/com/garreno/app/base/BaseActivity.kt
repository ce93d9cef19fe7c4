/*
 * Prepares shared Custom Tabs setup for activities: onCreate themes tabsBuilder and hands the
 * activity to lifecycleHelper, and onStart and onStop bind and unbind the Custom Tabs service.
 * When a connection is reported, the session is attached to tabsBuilder, so tabs built later use
 * it. onCreate also starts a Remote Config fetch and activate in the background. onStart and the
 * connection callbacks are final.
 */
package com.garreno.app.base

import timber.log.Timber

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import com.garreno.app.R
import auth.SessionStore
import app.support2.PreferenceStore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import customtabs.CustomTabsLifecycleHelper
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class BaseActivity : AppCompatActivity(), KoinComponent,
    CustomTabsLifecycleHelper.ConnectionCallback {
    /**
     * Resolved from Koin on first access; SYNCHRONIZED means concurrent first reads get one
     * instance.
     */
    val sessionRepository: SessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionStore>()
    }
    val apiService: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PreferenceStore>()
    }
    private lateinit var remoteConfig: FirebaseRemoteConfig

    val lifecycleHelper = CustomTabsLifecycleHelper()
    /**
     * Shared by the whole activity. Intents built before a connection is reported carry no
     * session.
     */
    val tabsBuilder = CustomTabsIntent.Builder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both toolbar colours use one resource, and the navigation bar and its divider use
        // another, so the bars match in light and dark schemes.
        val builder = CustomTabColorSchemeParams.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.md_theme_secondaryFixed))
        builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.md_theme_secondaryFixed))
        builder.setNavigationBarColor(ContextCompat.getColor(this, R.color.md_theme_surfaceContainerHighest))
        builder.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.md_theme_surfaceContainerHighest))

        tabsBuilder.apply {
            setDefaultColorSchemeParams(builder.build())
            setShowTitle(true)
            setUrlBarHidingEnabled(true)
            setShareState(CustomTabsIntent.SHARE_STATE_ON)
            setStartAnimations(this@BaseActivity, android.R.anim.fade_in, android.R.anim.fade_out)
            setExitAnimations(this@BaseActivity, android.R.anim.fade_in, android.R.anim.fade_out)
        }

        // register listener
        lifecycleHelper.setActivity(this)
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // 3600 seconds is one hour; fetches within that interval are served from the cached
            // values instead of the backend.
            minimumFetchIntervalInSeconds = 3600
        }
        // These calls return tasks that are not awaited, so fetchAndActivate is started right
        // after them.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // True when this call activated newly fetched values, false when nothing new
                    // was activated.
                    val updated = task.result
                    // The tree count check skips building the log string when no Timber tree is
                    // planted.
                    if (Timber.treeCount() > 0) Timber.d("Config params updated: $updated")
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes null to undo the setActivity call made in onCreate.
        lifecycleHelper.setActivity(null)
    }

    final override fun onStart() {
        super.onStart()
        // Paired with unbind in onStop, so the service connection is held only while the activity
        // is started.
        lifecycleHelper.bind(this)
    }

    override fun onStop() {
        super.onStop()
        lifecycleHelper.unbind(this)
    }

    final override fun onCustomTabsConnected(session: CustomTabsSession?) {
        // A null session is ignored, leaving any earlier session on tabsBuilder in place.
        if (session != null) {
            if (Timber.treeCount() > 0) Timber.d("conectado - definindo sessão")
            tabsBuilder.setSession(session)
        }
    }

    /**
     * Disconnection leaves the last session set on tabsBuilder.
     */
    final override fun onCustomTabsDisconnected() {
        /* nothing */
    }

    /**
     * True only if every permission is granted. An empty array gives true, and one denied entry
     * among granted ones gives false.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(this, it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
