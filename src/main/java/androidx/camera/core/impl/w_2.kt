/*
 * Wraps one captured object b and a selector a in a Runnable so many posted one-argument actions
 * share a class; run() casts b to its branch's type and calls one method on or with it. Two
 * branches defer further work: 6 hands b to an i_2 task on a new executor, and 13 chains an i_2 as
 * an animation's end action.
 */
package androidx.camera.core.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.work.CoroutineWorker
import com.amplifyframework.storage.s3.operation.AWSS3StorageGetPresignedUrlOperation
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.AddWebViewCallback
import com.garreno.app.ui.splash.SplashFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.bolts.CancellationTokenSource
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FileLruCache
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.common.util.concurrent.ListenableFuture
import common.Checks
import common.ReportPostListener
import helpers.ActivityUtils
import app.ui.helpers.MediaUtils
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several deferred actions, selected by [a], on the captured object [b].
 */
class w_2 (@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    override fun run() {
        // Selectors 0 to 22 have branches; any other value runs SsMediaSource.a.
        when (a) {
        0 -> (b as x_2.b_2).a()
        // cancel(true) also allows the thread running the future's task to be interrupted.
        1 -> (b as ListenableFuture<*>).cancel(true)
        2 -> (b as ReportPostListener).notifyReported()
        3 -> AndroidComposeView.g(b as AndroidComposeView)
        4 -> androidx.core.app.b_2.a(b as Activity)
        5 -> androidx.lifecycle.B_2.a(b as androidx.lifecycle.B_2)
        // With a core size of 0, a maximum of 1 and zero keep-alive, this executor runs the i_2
        // task on one worker thread that exits as soon as it is idle; the executor itself is not
        // kept.
        6 -> ThreadPoolExecutor(
                        0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
                    ).execute(androidx.activity.i_2(b as Context, 6))
        7 -> {
            Checks.verify(b)
            ActivityUtils.fail()
            throw NullPointerException()
        }
        8 -> androidx.room.d_2.a(b as androidx.room.d_2)
        9 -> CoroutineWorker.r(b as CoroutineWorker)
        10 -> AWSS3StorageGetPresignedUrlOperation.b(b as AWSS3StorageGetPresignedUrlOperation)
        11 -> MainActivity.checkForAppUpdate(b as MainActivity)
        12 -> AddWebViewCallback.runPageFinished(b as WebVideoPlayerFragment)
        13 -> {
            val fragment = b as SplashFragment
            // Fades the logo in over 700 ms while moving it to a vertical offset of 50 dp
            // converted to pixels; ViewPropertyAnimator starts by itself on the next frame, and on
            // end an i_2 with selector 19 runs for the fragment. Any exception is swallowed,
            // leaving the logo as it was.
            try {
                fragment.binding.logo.animate().alpha(1f).setDuration(700L)
                    .translationY(MediaUtils.dpToPx(50).toFloat())
                    .withEndAction(androidx.activity.i_2(fragment, 19))
            } catch (e: Exception) {}
        }
        // GONE also removes the focus view from layout, unlike INVISIBLE.
        14 -> {
            (b as StoriesCameraFragment).binding.focusView.visibility = View.GONE
        }
        15 -> AppEventQueue.e(b as FlushReason)
        16 -> UserDataStore.b(b as Bundle)
        17 -> AppEventsConversionsAPITransformerWebRequests.a(b as GraphRequest)
        18 -> ViewObserver.a(b as ViewObserver)
        19 -> CancellationTokenSource.c(b as CancellationTokenSource)
        20 -> FetchedAppGateKeepersManager.a(b as FetchedAppGateKeepersManager.Callback)
        21 -> FileLruCache.a(b as FileLruCache)
        22 -> WorkInitializer.b(b as WorkInitializer)
        else -> SsMediaSource.a(b as SsMediaSource)
        }
    }

}
