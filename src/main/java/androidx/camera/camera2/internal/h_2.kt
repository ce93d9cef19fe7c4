/*
 * Bundles a selector a with up to three captured objects so one Runnable class can carry several
 * unrelated deferred calls; run() casts c, b and d to the types its branch needs and forwards them
 * to a method named on another class.
 */
package androidx.camera.camera2.internal

import androidx.camera.video.internal.AudioSource
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import query.SearchQuery
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Runs one of several deferred actions, selected by [a], on the captured objects [c], [b] and [d].
 */
class h_2 (@JvmField val c: Any, 
           @JvmField val a: Int, @JvmField val b: Any, 
           @JvmField val d: Any) : Runnable {

    override fun run() {
        // Casts happen only when run() executes, so a field of the wrong type for the chosen a
        // fails at that point with ClassCastException; any a outside 0 to 4 reaches the
        // ConfigGetParameterHandler branch.
        when (a) {
         0 -> p_2.g(c as p_2, b as Executor, 
                                             d as androidx.camera.core.impl.l_2)
         1 -> AudioSource.b(c as AudioSource, b as Executor, d as AudioSource.e_2)
         2 -> {
                    (b as SearchQuery).sql()
                    throw NullPointerException()
                }
         // This branch passes b before c, the reverse of the other branches.
         3 -> OfflineLicenseHelper.d(b as DrmSession, c as OfflineLicenseHelper, 
                                      d as SettableFuture<DrmSession?>)
         4 -> Utils.e(c as Callable<*>, b as Executor, d as TaskCompletionSource<Any>)
         else -> ConfigGetParameterHandler.a(c as BiConsumer<String?, String?>, 
                                                    b as String, d as ConfigContainer)
        }
    }

}
