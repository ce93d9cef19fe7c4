/*
 * Packs one deferred call into a Runnable. The three captured arguments are untyped, and run picks
 * the target from kind and casts each argument to the type that branch needs. A wrong type for the
 * chosen kind only shows up when run executes, as a ClassCastException, and casts without a
 * question mark also throw on null. The arguments are not always passed in capture order, so
 * whoever builds an instance must match each kind's mapping.
 */
package app.support

import android.content.Context
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.l_2
import androidx.camera.video.I_2
import androidx.camera.video.Recorder
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.facebook.internal.FetchedAppGateKeepersManager
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.common.util.concurrent.SettableFuture
import data.SearchRepository
import util.ActivityUtils
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several deferred calls, chosen by [kind], on the captured arguments. */
class SwitchRunnable(
    val arg1: Any?,
    val kind: Int,
    val arg2: Any?,
    val arg3: Any?,
) : Runnable {
    /**
     * Values 0 to 9 each have their own branch. Any other value, negative ones included, falls to
     * the video dispatcher call in else.
     */
    override fun run() {
        val kind = this.kind
        val third = arg3
        val second = arg2
        val first = arg1
        when (kind) {
            0 -> {
                // All three casts here are to non-null types, so a null argument throws before
                // handleRequest is called.
                RequestHandler.handleRequest(
                    first as RequestHandler,
                    second as PendingRequest,
                    third as CallbackToFutureAdapter.a_2<*>
                )
                return
            }
            1 -> {
                Recorder.k(first as Recorder?, second as SurfaceRequest?, third as Timebase?)
                return
            }
            2 -> {
                val cancelled = first as AtomicBoolean
                val sessionBuilder = second as SessionConfig.b_2
                val result = third as l_2?
                val value = I_2.z
                // checkState receives the isMainThread result and the message before anything
                // else. After that, cancelled is set to true and then result goes to
                // sessionBuilder.o, in that order.
                ActivityUtils.checkState(ActivityUtils.isMainThread(), "Surface update cancellation should only occur on main thread.")
                cancelled.set(true)
                sessionBuilder.o(result)
                return
            }
            3 -> {
                val repository = first as SearchRepository
                val sql = second as String
                val inputArguments = third as List<*>
                throw NullPointerException()
            }
            4 -> {
                // The call takes the Context (second) ahead of the name (first), with third last.
                val name = first as String?
                FetchedAppGateKeepersManager.b(second as Context?, name, third as String?)
                return
            }
            5 -> {
                // In kinds 5, 6 and 8 and in else, the arguments go to a static method on the
                // matching dispatcher class in capture order, with the dispatcher itself first.
                AudioRendererEventListener.EventDispatcher.e(
                    first as AudioRendererEventListener.EventDispatcher?,
                    second as Format?,
                    third as DecoderReuseEvaluation?
                )
                return
            }
            6 -> {
                DrmSessionEventListener.EventDispatcher.e(
                    first as DrmSessionEventListener.EventDispatcher?,
                    second as DrmSessionEventListener?,
                    third as Exception?
                )
                return
            }
            7 -> {
                // The arguments are reordered: third, the DrmSession, goes first, followed by the
                // helper and then the future.
                val helper = first as OfflineLicenseHelper?
                val future = second as SettableFuture<*>?
                OfflineLicenseHelper.c(third as DrmSession?, helper, future)
                return
            }
            8 -> {
                MediaSourceEventListener.EventDispatcher.d(
                    first as MediaSourceEventListener.EventDispatcher?,
                    second as MediaSourceEventListener?,
                    third as MediaLoadData?
                )
                return
            }
            9 -> {
                // third is passed without a cast, so any object, or null, is accepted there.
                Util.b(first as SettableFuture<*>?, second as Runnable?, third)
                return
            }
            else -> {
                VideoRendererEventListener.EventDispatcher.i(
                    first as VideoRendererEventListener.EventDispatcher?,
                    second as Format?,
                    third as DecoderReuseEvaluation?
                )
                return
            }
        }
    }
}
