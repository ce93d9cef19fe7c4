/*
 * Bundles a target, two arguments and an integer tag so that one of several unrelated library
 * calls can be queued as a Runnable and performed later. run picks the call by tag and casts each
 * stored value to the type that call expects, so nothing is checked when the runnable is built.
 */
package app.dispatch

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.Timebase
import androidx.camera.video.Recorder
import app.binding.MultiViewBinding
import com.amplifyframework.hub.AWSHubPlugin
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import com.garreno.app.ui.main.home.ProductAdapter
import com.garreno.persistence.model.Product
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.util.Util
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Callable

/**
 * A tag that does not match its arguments goes unnoticed until run executes, where the casts fail
 * with a ClassCastException.
 */
class DispatchRunnable(private val target: Any?, private val type: Int, private val arg1: Any?, private val arg2: Any?): Runnable {

    // type selects which deferred call runs with the three stored arguments
    override fun run() {
        when(type) {
            0 -> Recorder.e(target as Recorder, arg1 as SurfaceRequest, arg2 as Timebase)
            1 -> {
                (arg1 as y1.e_2).c()
                throw NullPointerException()
            }
            2 -> AWSHubPlugin.a(target as AWSHubPlugin, arg1 as HubChannel, arg2 as HubEvent)
            3 -> ProductAdapter.ViewHolder.applyProduct(target as MultiViewBinding, arg1 as Product, arg2 as ProductAdapter.ViewHolder)
            4 -> Task.Companion.f(target as CancellationToken, arg1 as TaskCompletionSource<Any?>, arg2 as Callable<Any?>)
            // This branch passes the session first and the helper second, unlike the other
            // branches, which pass target first.
            5 -> {
                val helper = target as OfflineLicenseHelper
                val future = arg1 as SettableFuture<Any?>
                OfflineLicenseHelper.e(arg2 as DrmSession, helper, future)
            }
            else -> Util.a(target as ListenableFuture<Any?>, arg1 as SettableFuture<Any?>, arg2 as AsyncFunction<Any?, Any?>)
        }
    }
}
