/*
 * Implements eleven single-method callback interfaces from AndroidX, ExoPlayer, Facebook,
 * Firebase, Play services tasks and Material in one class, and type chooses where each method
 * forwards. Each method reads type on its own, so a value such as 11 only matters in
 * createExtractors, and anything a method does not test lands in its else branch. Most methods
 * just hand their arguments to a static helper and return its result. The only state is type.
 */
package app.listeners

import android.text.Editable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.facebook.FacebookSdk
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.util.Consumer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import android.content.Context

class TypedCallback(val type: Int) :
    OnCompleteListener<Any?>,
    OnApplyWindowInsetsListener,
    FeatureManager.Callback,
    Consumer<Any?>,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    ExtractorsFactory,
    Bundleable.Creator<Bundleable>,
    ChunkExtractor.Factory,
    TextInputLayout.LengthCounter,
    LibraryVersionComponent.VersionExtractor<Any?>,
    SuccessContinuation<Any?, Any?> {

    /**
     * Casts its argument to a DRM event dispatcher and calls drmKeysRemoved on it; an argument of
     * any other type throws ClassCastException.
     */
    override fun accept(eventDispatcher: Any?) =
        (eventDispatcher as DrmSessionEventListener.EventDispatcher).drmKeysRemoved()

    override fun countLength(editable: Editable?): Int = TextInputLayout.a(editable)

    /**
     * type 11 returns Ac4Extractor's result, 10 returns MatroskaExtractor's, and every other
     * value, including 0, returns TsExtractor's.
     */
    override fun createExtractors() = when (type) {
        11 -> Ac4Extractor.a()
        10 -> MatroskaExtractor.a()
        else -> TsExtractor.a()
    }

    override fun createProgressiveMediaExtractor(
        trackType: Int,
        format: Format?,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: MutableList<Format>?,
        output: TrackOutput?,
        id: PlayerId?
    ): ChunkExtractor? {
        // All six arguments pass through unchanged whatever type is.
        return MediaParserChunkExtractor.a(trackType, format, enableEventMessageTrack, closedCaptionFormats, output, id)
    }

    /**
     * The input is cast to Context before being handed over; a null input stays null through the
     * nullable cast.
     */
    override fun extract(context: Any?): String? = FirebaseCommonRegistrar.c(context as Context?)

    /**
     * type 13 routes the bundle to TrackGroup, 14 to AdPlaybackState.AdGroup, and any other value
     * to Cue.
     */
    override fun fromBundle(bundle: Bundle?): Bundleable? = when (type) {
        13 -> TrackGroup.a(bundle)
        14 -> AdPlaybackState.AdGroup.a(bundle)
        else -> Cue.a(bundle)
    }

    override fun getConstructor() = DefaultExtractorsFactory.a()

    /**
     * type 1 returns the insets untouched, so they keep being dispatched to child views. Any other
     * value applies margins and returns CONSUMED, which stops further dispatch.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat = when (type) {
        1 -> {
            windowInsets
        }
        else -> {
            // Push the view below the status bar and consume the insets
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())

            // The cast throws if the parent gave the view layout params without margins, such as a
            // plain ViewGroup.LayoutParams.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBarInsets.top

            // setMargins writes all four sides. For example, status bar insets of left 0, top 63,
            // right 0 and bottom 0 leave a top margin of 63 and zero on the other sides.
            params.setMargins(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom)
            // Reassigning layoutParams makes the view request a new layout, so the margin change
            // takes effect.
            view.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * The task's result and any failure are ignored.
     */
    override fun onComplete(it: Task<Any?>) {
        // Nothing to do once the task completes
    }

    /**
     * types 3, 4, 5 and 6 each send the flag to a different static helper; any other value sends
     * it to InstrumentManager.
     */
    override fun onCompleted(enabled: Boolean) {
        when (type) {
            3 -> FacebookSdk.g(enabled)
            4 -> `AppEventsManager$start$1`.a(enabled)
            5 -> `AppEventsManager$start$1`.b(enabled)
            6 -> ActivityLifecycleTracker.d(enabled)
            else -> InstrumentManager.a(enabled)
        }

    }

    /**
     * type 19 treats the result as a ConfigContainer, and any other value treats it as a fetch
     * response, so a result that does not match type throws on the cast.
     */
    override fun then(result: Any?): Task<Any?> {
        return when (type) {
            19 -> FirebaseRemoteConfig.e(result as ConfigContainer?)
            else -> FirebaseRemoteConfig.c(result as ConfigFetchHandler.FetchResponse?)
        }
    }


}
