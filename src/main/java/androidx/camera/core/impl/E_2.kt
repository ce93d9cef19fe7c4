/*
 * Implements ten callback interfaces on one object, each forwarding to a single method with the
 * captured target b. Callbacks with several actions switch on the selector a; the rest ignore it,
 * except invoke and perform, which pass a on as data. The creator must match a and b to the
 * interface the object is registered under, since b is cast only when a callback fires.
 */
package androidx.camera.core.impl

import android.os.SystemClock
import android.view.Display
import android.view.MenuItem
import android.view.View
import androidx.camera.video.internal.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.garreno.app.ui.main.MainFragment
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import transfer.TransferFunction
import transfer.ValueCallback
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.CountDownLatch

/**
 * One callback object for several listener interfaces; [a] selects the action and [b] holds its target.
 */
class E_2 (@JvmField val b: Any, 
           @JvmField val a: Int) 
    : CallbackToFutureAdapter.Resolver<Any?>, ValueCallback, NavigationBarView.OnItemReselectedListener, 
        FileDownloadTask.Callback, VideoFrameReleaseHelper.DisplayHelper.Listener, 
        BreadcrumbSource, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, 
            ListenerSet.Event<Any?>, AccessibilityViewCommand {

    /**
     * Returns the debug label that CallbackToFutureAdapter attaches to the future: selector 0 uses
     * whatever string the callee returns, 1 builds one from the observable and the uptime in
     * milliseconds, and every other value uses a fixed label.
     */
    override fun attachCompleter(that: CallbackToFutureAdapter.Completer<Any?>): String? = when (a) {
        0 -> DeferrableSurface.b(b as DeferrableSurface, that)
        1 -> {
            val observable = b as Z_2<*>
            // The completer is not set here; it is handed to a Y_2 with selector 0 on the executor
            // from a_2.d(), which later completes it from the observable's stored value or error.
            androidx.camera.core.impl.utils.executor.a_2.d().execute(Y_2(0, observable, that))
            "$observable [fetch@${SystemClock.uptimeMillis()}]"
        }
        else -> {
            AudioSource.d(b as AudioSource, that)
            "AudioSource-release"
        }
    }

    /**
     * Two-part curve: x at or above E gives (R·x + R_1)^g, and x below E gives K·x. With R = 1,
     * R_1 = 0, g = 2, E = 0.5 and K = 0.25, x = 0.8 gives 0.64 and x = 0.2 gives 0.05.
     */
    override fun applyCurve(that: Double): Double {
        val function = b as TransferFunction
        val R = function.a()
        val R_1 = function.b()
        val K = function.c()
        val E = function.d()
        val g = function.g()
        return if (that >= E) Math.pow(R * that + R_1, g) else K * that
    }

    /**
     * Here a is not a branch choice but is passed to the callee as data alongside the event time.
     */
    override fun invoke(that: Any?) = DefaultAnalyticsCollector.b0(b as AnalyticsListener.EventTime, a, 
                                                                        that as AnalyticsListener)

    override fun onComplete(that: File) = ModelManager.TaskHandler.Companion.a(b as List<ModelManager.TaskHandler>, that)

    override fun onNavigationItemReselected(that: MenuItem) {
        MainFragment.onNavigationReselected(b as MainFragment, that)
    }

    override fun perform(that: View, thisThat: AccessibilityViewCommand.CommandArguments?): Boolean 
                                                        = SideSheetBehavior.b(b as SideSheetBehavior<*>, a, that, thisThat)

    override fun registerBreadcrumbHandler(that: BreadcrumbHandler) 
                                                    = AnalyticsDeferredProxy.c(b as AnalyticsDeferredProxy, that)

    /**
     * This overload serves Continuation, so it receives the finished Task whether it succeeded or
     * failed; 8, 9 and 10 pick handlers, and every other value, not only 11, reaches
     * FirebaseRemoteConfig.i.
     */
    override fun then(that: Task<Any?>): Any? = when (a) {
        8 -> SessionReportingCoordinator.a(b as SessionReportingCoordinator, that)
        9 -> Utils.c(b as CountDownLatch, that)
        10 -> FirebaseRemoteConfig.h(b as Task<*>, that)
        else -> FirebaseRemoteConfig.i(b as FirebaseRemoteConfig, that)
    }

    /**
     * This overload serves SuccessContinuation and gets the previous task's result; 12 reads it as
     * a ConfigContainer and any other value reads it as an InstallationTokenResult.
     */
    override fun then(o: Any?): Task<Any?> = when (a) {
        12 -> ConfigFetchHandler.b(b as ConfigFetchHandler.FetchResponse, o as ConfigContainer)
        else -> ConfigRealtimeHttpClient.a(b as HttpURLConnection, o as InstallationTokenResult)
    }

    override fun onDefaultDisplayChanged(that: Display?) = VideoFrameReleaseHelper.a(b as VideoFrameReleaseHelper, that)
}
