/*
 * Carries a selector a and two captured values b and c so one Runnable class can hold many
 * unrelated posted actions; run() casts b and c to the types its branch needs and calls one
 * handler. Branch 0 is the counterpart of E_2's attachCompleter: it completes a future from an
 * observable's stored value on whatever executor runs it. Casts happen only inside run(), so a
 * mismatched pair fails with ClassCastException on the executing thread.
 */
package androidx.camera.core.impl

import android.content.Context
import android.util.Log
import android.view.View
import androidx.camera.core.SurfaceRequest
import androidx.camera.video.internal.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.Violation
import app.support2.ProgressBarAnimation
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.category.Category
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.persistence.model.CommunityTag
import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.common.util.concurrent.ListenableFuture
import common.Checks
import common.SurfaceRequestHandler
import database.QueryExecutor
import feed.FeedHeader
import items.ItemCollection
import workers.FutureForwarder
import java.io.IOException
import java.util.ArrayList

/**
 * Runs one of several deferred actions, selected by [a], on the captured objects [b] and [c].
 */
class Y_2 (@JvmField val a: Int, @JvmField val b: Any, 
           @JvmField val c: Any) : Runnable {

    override fun run() {
        // Selectors 0 to 22 have their own branches; every other value, negatives included, runs
        // the VideoRendererEventListener branch.
        when (a) {
        0 -> {
            val observable = b as Z_2<*>
            val completer = c as CallbackToFutureAdapter.Completer<Any?>
            // A null holder means nothing was ever stored, which fails the future instead of
            // completing it with null; otherwise a() decides between completing with d() and
            // failing with c().
            val value = observable.a.e() as Z_2.b_2<*>?
            if (value == null) {
                completer.setException(
                    IllegalStateException("Observable has not yet been initialized with a value.")
                )
            } else if (value.a()) {
                completer.set(value.d())
            } else {
                completer.setException(value.c())
            }
        }
        1 -> SurfaceRequestHandler.onSurfaceRequested(b as SurfaceRequestHandler, c as SurfaceRequest)
        2 -> {
            Checks.verify(b)
            throw NullPointerException()
        }
        3 -> AudioSource.c(b as AudioSource, c as Throwable)
        4 -> {
            val tag = b as String
            val violation = c as Violation
            // The violation is logged with its tag first, so the record exists before the rethrow
            // propagates out of run().
            Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
            throw violation
        }
        5 -> throw NullPointerException()
        6 -> {
            val runnable = b as Runnable
            val execQueryCallback = c as QueryExecutor
            // scheduleNext() sits in finally, so it runs whether runnable.run() returns or throws;
            // an exception still propagates once it has run.
            try {
                runnable.run()
            } finally {
                execQueryCallback.scheduleNext()
            }
        }
        7 -> FutureForwarder.forward(b as FutureForwarder, c as androidx.work.impl.utils.futures.a_2<*>)
        8 -> Amplify.a(b as Category<*>, c as Context)
        9 -> PDFReaderFragment.openDocument(b as PDFReaderFragment, c as String)
        // Note the order: b is the header and c the fragment, the reverse of the next branch.
        10 -> CommunityFragment.updateHeader(b as FeedHeader, c as CommunityFragment)
        11 -> CommunityFragment.reloadForTag(b as CommunityFragment, c as CommunityTag)
        12 -> {
            val frag = b as ProductDetailFragment
            val anim = c as ProgressBarAnimation
            // The animation object comes from the caller; this branch only starts it on the
            // progress bar inside the fragment's binding, which, as a view call, belongs on the
            // main thread.
            frag.binding.details.progressBar.startAnimation(anim)
        }
        13 -> StoriesCameraFragment.bindCameraUseCases(b as StoriesCameraFragment, c as ListenableFuture<out Any>)
        14 -> ItemCollection.submitItems(b as ItemCollection, c as ArrayList<*>)
        15 -> FacebookSdk.f(b as Context, c as String)
        16 -> {
            val accessTokenAppIdPair = b as AccessTokenAppIdPair
            val sessionEventsState = c as SessionEventsState
            AppEventQueue.f(accessTokenAppIdPair, sessionEventsState)
        }
        // Here too the view or string comes in b and the owning object in c.
        17 -> MetadataViewObserver.a(b as View, c as MetadataViewObserver)
        18 -> ViewIndexer.a(b as String, c as ViewIndexer)
        19 -> InAppPurchaseBillingClientWrapper.a(
            b as InAppPurchaseBillingClientWrapper,
            c as Runnable
        )
        20 -> OnDeviceProcessingManager.b(b as String, c as AppEvent)
        21 -> AudioRendererEventListener.EventDispatcher.g(
                         b as AudioRendererEventListener.EventDispatcher, c as String)
        22 -> DownloadHelper.c(b as DownloadHelper, c as IOException)
        else -> VideoRendererEventListener.EventDispatcher.d(
                         b as VideoRendererEventListener.EventDispatcher, c as DecoderCounters)
        }
    }

}
