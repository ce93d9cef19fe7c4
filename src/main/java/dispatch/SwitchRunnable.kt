/*
 * Packs a deferred call into a Runnable in the same way as DelegatingRunnable. An integer kind
 * picks one of 29 branches in run(), and each branch casts target and argument to its own types
 * before calling a helper or doing a few lines of work inline. Values are cast only when run()
 * executes, so a wrong pairing fails then with ClassCastException. In kinds 9, 10, 11 and 23, the
 * argument is the object acted on or is passed first. Kind 0 is posted by
 * ForwardingCallback.attachCompleter with the completer it received.
 */
package dispatch

import android.app.job.JobParameters
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.video.internal.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.d_2
import androidx.window.layout.j_2
import androidx.window.layout.p_2
import androidx.work.impl.E_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import callbacks.OnFinishedCallback
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.internal.InternalCallback
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.certificates.CertificatesFragment
import com.garreno.app.ui.main.community.CommunityPostAdapter
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.HomeTag
import com.garreno.persistence.model.NotificationDirection
import com.garreno.persistence.model.Post
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref
import items.ItemCollection
import utils.ActivityUtils
import search.SearchRepository
import java.util.concurrent.ScheduledFuture

/**
 * All fields are vals, so every run() of one instance takes the same branch with the same values.
 */
class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
) : Runnable {

    override fun run() {
        // Kinds 0–27 each have their own branch. Any other value reaches the last branch, which
        // treats the pair as an audio event dispatcher and an Exception.
        when (kind) {
            0 -> CaptureOptionsControl.addCaptureRequestOptions(target as CaptureOptionsControl, argument as CallbackToFutureAdapter.Completer<*>)
            1 -> AudioSource.e(target as AudioSource, argument as CallbackToFutureAdapter.Completer<*>)
            2 -> ProfileInstallerInitializer.b(target as ProfileInstallerInitializer, argument as Context)
            3 -> {
                val database = target as d_2
                // argument must be an Array<String>. The spread operator passes its elements as
                // separate varargs, so an empty array makes a call with no strings.
                val tables = argument as Array<String>
                database.e().j(*tables)
            }
            4 -> {
                // Both casts run before the throw, so a target or argument of the wrong type fails
                // with ClassCastException instead.
                val repository = target as SearchRepository
                val query = argument as String
                // This path always fails with a NullPointerException.
                throw NullPointerException()
            }
            5 -> j_2.b_2.a(target as j_2.b_2, argument as p_2)
            6 -> E_2.a(target as E_2, argument as ListenableFuture<*>)
            7 -> ConstraintTrackingWorker.r(target as ConstraintTrackingWorker, argument as ListenableFuture<*>)
            8 -> AWSMobileClient.b(target as AWSMobileClient, argument as InternalCallback)
            9 -> {
                // Here target is the URL and argument is the activity that opens it.
                val url = target as String
                val activity = argument as MainActivity
                ActivityUtils.openUrl(activity, url)
            }
            10 -> {
                // target is cast to Int?, so a null id is accepted and passed on, while a non-Int
                // value throws.
                val reloadID = target as Int?
                LessonDetailFragment.onReloadRequested(reloadID, argument as LessonDetailFragment)
            }
            11 -> {
                val direction = target as NotificationDirection
                MainFragment.handleNotificationDirection(argument as MainFragment, direction)
            }
            12 -> MainFragment.navigateToAlternateDestination(target as MainFragment, argument as Bundle)
            13 -> CertificatesFragment.clearLoading(target as CertificatesFragment, argument as String)
            14 -> CommunityPostAdapter.PostActionListener.onPostAction(target as CommunityPostAdapter.PostActionListener, argument as Post)
            15 -> {
                val onFinished = target as OnFinishedCallback
                // The IntRef's element is read when run() executes, not when the runnable is
                // built. A position written to the ref after posting is therefore the one passed
                // to onFinished.
                val selectedPosition = argument as Ref.IntRef
                onFinished.invoke(selectedPosition.element)
            }
            // Kind 16 goes through the fragment's view model rather than a static helper.
            16 -> (target as HomeFragment)
                .getHomeViewModel()
                .selectTag(argument as HomeTag)
            17 -> ItemCollection.setItems(target as ItemCollection, argument as ArrayList<*>)
            18 -> {
                val activity = target as FragmentActivity
                val view = argument as View
                // The safe cast and ?. skip showSoftInput when the service is missing or is not an
                // InputMethodManager; 0 passes no show flags.
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(view, 0)
            }
            19 -> GraphRequest.Companion.b(target as ArrayList<*>, argument as GraphRequestBatch)
            20 -> ProgressOutputStream.c(target as GraphRequestBatch.Callback, argument as ProgressOutputStream)
            21 -> AppEventQueue.c(target as AccessTokenAppIdPair, argument as AppEvent)
            22 -> AppEventsLoggerImpl.Companion.b(target as Context, argument as AppEventsLoggerImpl)
            // The helper takes the Bundle first, so argument and target are passed in the reverse
            // of their field order.
            23 -> CodelessLoggingEventListener.a(argument as Bundle, target as String)
            24 -> Task.Companion.a(target as ScheduledFuture<*>, argument as TaskCompletionSource<*>)
            25 -> FetchedAppSettingsManager.c(target as FetchedAppSettingsManager.FetchedAppSettingsCallback, argument as FetchedAppSettings)
            26 -> JobInfoSchedulerService.a(target as JobInfoSchedulerService, argument as JobParameters)
            // Kind 27 and the last branch share an audio EventDispatcher target and differ only in
            // whether argument is DecoderCounters or an Exception.
            27 -> AudioRendererEventListener.EventDispatcher.b(target as AudioRendererEventListener.EventDispatcher, argument as DecoderCounters)
            else -> AudioRendererEventListener.EventDispatcher.d(target as AudioRendererEventListener.EventDispatcher, argument as Exception)
        }
    }
}
