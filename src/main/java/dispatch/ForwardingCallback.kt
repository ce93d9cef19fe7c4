/*
 * Lets one object act as any of a dozen single-method callback interfaces. It holds a target and
 * forwards each interface method to a helper that takes that target, cast to the type the method
 * expects. Only attachCompleter and transform read kind to choose between two behaviours; every
 * other method ignores it. An instance should be handed out as just one of these interfaces,
 * because calling a method whose cast does not match target throws ClassCastException.
 */
package dispatch

import android.content.Context
import android.graphics.Canvas
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.amazonaws.regions.Region
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.amplifyframework.storage.s3.CognitoAuthProvider
import com.amplifyframework.storage.s3.service.StorageService
import com.garreno.app.ui.main.MainFragment
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import colorspace.DoubleTransform
import colorspace.TransferFunction
import futures.FutureBridge

class ForwardingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?>, DoubleTransform, StorageService.Factory, NavigationBarView.OnItemSelectedListener, FeatureManager.Callback, SynchronizationGuard.CriticalSection<Any?>, TrackSelectionUtil.AdaptiveTrackSelectionFactory, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?> {

    /**
     * Kind 0 hands the completer to a kind-0 SwitchRunnable on the control's executor and returns
     * at once; CallbackToFutureAdapter uses the returned string to describe the future. Any other
     * kind bridges the ListenableFuture in target into the completer and returns what
     * FutureBridge.propagate returns.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        when (kind) {
            0 -> {
                val control: CaptureOptionsControl = this.target as CaptureOptionsControl
                control.executor.execute(SwitchRunnable(0, control, completer))
                return "addCaptureRequestOptions"
            }
            else -> return FutureBridge.propagate(this.target as ListenableFuture<*>, completer)
        }
    }

    /**
     * Kind 2 forwards to Rgb.n. Any other kind evaluates a piecewise formula using the seven
     * values a() to g() of the TransferFunction in target.
     */
    override fun transform(n: Double): Double {
        when (kind) {
            2 -> return Rgb.n(this.target as Rgb, n)
            else -> {
                val function: TransferFunction = this.target as TransferFunction
                val x: Double = function.a()
                val y: Double = function.b()
                val c: Double = function.c()
                val d: Double = function.d()
                val e: Double = function.e()
                val f: Double = function.f()
                val g: Double = function.g()
                // The upper segment solves (a·x + b)^g + e = n for x, and the lower segment solves
                // c·x + f = n; the split is at n = d·c. For example, with a=1, b=0, c=1, d=0, e=0,
                // f=0, g=2 and n=4, n ≥ 0 holds, so the result is (4^0.5 − 0)/1 = 2. If n < e on
                // the upper segment and 1/g is not an integer, Math.pow returns NaN.
                return if (n >= d * c) (Math.pow(n - e, 1.0 / g) - y) / x else (n - f) / c
            }
        }
    }

    override fun create(appContext: Context?, region: Region?, userAgent: String?) =
        AWSS3StoragePlugin.a(this.target as CognitoAuthProvider, appContext, region, userAgent)

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition?): ExoTrackSelection? {
        return RandomTrackSelection.Factory.a(this.target as RandomTrackSelection.Factory, definition)
    }

    /**
     * Ignores kind and returns the metrics loaded from the ClientHealthMetricsStore held in
     * target.
     */
    override fun execute(): Any? {
        val loaderArguments = this.target as ClientHealthMetricsStore
        return loaderArguments.loadClientMetrics()
    }

    override fun handle(provider: Provider<Any?>) = AnalyticsDeferredProxy.a(this.target as AnalyticsDeferredProxy, provider)

    /**
     * In this method target must be a String, which is passed on together with the success flag.
     */
    override fun onCompleted(success: Boolean) {
        FacebookException.a(this.target as String, success)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return MainFragment.handleNavItemSelected(this.target as MainFragment, item)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val keyAttrs = this.target as BottomSheetDragHandleView
        return BottomSheetDragHandleView.c(keyAttrs, view, arguments)
    }

    override fun run(canvas: Canvas) {
        val l = this.target as MaskableFrameLayout
        MaskableFrameLayout.a(l, canvas)
    }

    /**
     * This overload serves Continuation and receives the finished Task. The next one serves
     * SuccessContinuation and receives only the result, cast to Void?, so any non-null result
     * fails that cast.
     */
    override fun then(task: Task<Any?>): Any? = Utils.b(this.target as TaskCompletionSource<*>, task)

    override fun then(result: Any?): Task<Any?> {
        return FirebaseRemoteConfig.f(this.target as FirebaseRemoteConfig, result as Void?)
    }
}
