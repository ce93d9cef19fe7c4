/*
 * Wraps one of many unrelated two-argument calls in a Runnable. The constructor stores an integer
 * kind, a target and an argument, and run() picks the branch for that kind, casts both values to
 * the types that branch needs and makes the call. Nothing is checked at construction, so a kind
 * paired with wrongly typed values fails only when run() executes, with a ClassCastException. Kind
 * 0 is the update counterpart of SwitchRunnable's kind 0, which ForwardingCallback posts for the
 * add path.
 */
package dispatch

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Bundle
import androidx.camera.core.impl.D_2
import androidx.camera.core.impl.f0_2
import androidx.camera.video.internal.AudioSource
import androidx.camera.video.internal.BufferProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.HomeTag
import com.garreno.persistence.model.Lesson
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.appevents.codeless.ViewIndexer
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import app.binding.ProfileCardBinding
import images.ImageViewUtils
import items.ItemCollection
import sorting.ListSorter
import java.util.TimerTask

/**
 * All three fields are exposed as plain JVM fields and set once. target and argument are typed Any
 * and cast only inside run(), and kind alone decides which casts apply.
 */
class DelegatingRunnable(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any): Runnable {

    override fun run() {
        // Kinds 0–3 and 5–26 each have their own branch. Every other value, including 4, negatives
        // and anything above 26, reaches the last branch and is handled as an ImageDownload call.
        when (kind) {
            0 -> CaptureOptionsControl.updateCaptureRequestOptions(target as CaptureOptionsControl, argument as CallbackToFutureAdapter.Completer<*>)
            1 -> D_2.c(target as D_2, argument as f0_2.a_2)
            2 -> AudioSource.a(target as AudioSource, argument as BufferProvider)
            3 -> androidx.core.content.res.g_2.f.b(target as androidx.core.content.res.g_2.f, argument as Typeface)
            5 -> androidx.lifecycle.f.a(target as androidx.lifecycle.f, argument as Runnable)
            // Here target is the list and argument is the sorter, so the sorter goes in as the
            // second parameter of ListSorter.sort.
            6 -> ListSorter.sort(target as List<*>, argument as ListSorter)
            7 -> AWSMobileClient.a(target as AWSMobileClient, argument as Callback)
            8 -> MainFragment.navigateToDetailDestination(target as MainFragment, argument as Bundle)
            9 -> HomeFragment.onTagSelected(target as HomeFragment, argument as HomeTag)
            // Kind 10 is the only branch that does its work inline. It reads img from the binding
            // and passes that view, the lesson's thumb as a String from toString() and fixed extra
            // arguments to ImageViewUtils.loadImage.
            10 -> {
                val binding = target as ProfileCardBinding
                val lesson = argument as Lesson
                val img = binding.img
                ImageViewUtils.loadImage(img, lesson.thumb.toString(), null, 2131231223, false, 250)
            }
            11 -> ItemCollection.appendItems(target as ItemCollection, argument as ArrayList<*>)
            12 -> AccessTokenManager.a(target as AccessTokenManager, argument as AccessToken.AccessTokenRefreshCallback)
            13 -> ViewIndexer.b(target as ViewIndexer, argument as TimerTask)
            // Kinds 14 and 15 share an AudioRendererEventListener.EventDispatcher target and
            // differ only in whether argument is DecoderCounters or an Exception. SwitchRunnable's
            // kind 27 and its last branch form the matching pair.
            14 -> AudioRendererEventListener.EventDispatcher.j(target as AudioRendererEventListener.EventDispatcher, argument as DecoderCounters)
            15 -> AudioRendererEventListener.EventDispatcher.c(target as AudioRendererEventListener.EventDispatcher, argument as Exception)
            // In this branch the target is an AudioTrack rather than an instance of the class
            // whose helper is called. Kind 21 likewise passes a SettableFuture as target to
            // Util.c.
            16 -> DefaultAudioSink.a(target as AudioTrack, argument as ConditionVariable)
            17 -> DrmSessionEventListener.EventDispatcher.d(target as DrmSessionEventListener.EventDispatcher, argument as DrmSessionEventListener)
            18 -> OfflineLicenseHelper.b(target as OfflineLicenseHelper, argument as SettableFuture<*>)
            19 -> DownloadHelper.g(target as DownloadHelper, argument as DownloadHelper.Callback)
            20 -> NetworkTypeObserver.a(target as NetworkTypeObserver, argument as NetworkTypeObserver.Listener)
            21 -> Util.c(target as SettableFuture<*>, argument as ListenableFuture<*>)
            22 -> VideoRendererEventListener.EventDispatcher.a(target as VideoRendererEventListener.EventDispatcher, argument as DecoderCounters)
            23 -> VideoRendererEventListener.EventDispatcher.h(target as VideoRendererEventListener.EventDispatcher, argument as VideoSize)
            24 -> VideoRendererEventListener.EventDispatcher.c(target as VideoRendererEventListener.EventDispatcher, argument as Exception)
            25 -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView, argument as SurfaceTexture)
            26 -> FirebaseMessaging.i(target as FirebaseMessaging, argument as TaskCompletionSource<*>)
            else-> ImageDownload.c(target as ImageDownload, argument as TaskCompletionSource<*>)
        }
    }
}
