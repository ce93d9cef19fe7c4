/*
 * Hosts a WebView that loads a video page and forwards the playback events the page writes to the
 * JavaScript console to the parent fragment, when that parent implements LessonDetailCallbacks.
 * The WebView outlives the fragment's view: onViewCreated reattaches and configures it, onResume
 * loads the URL with autoplay=true until a finished page is recorded, and onStop, onDestroyView
 * and onDestroy pause it, detach it and finally destroy it. One main-thread handler runs every
 * delayed task: load retries, the reveal after a page finishes, and live retries. Scheduling a
 * retry clears all pending tasks first. currentTime and duration feed progressPercent, which
 * drives a one-time seen-threshold callback and the progress report on stop.
 */
package com.garreno.app.ui.main.product_detail.web_videoplayer

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintSet
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import app.binding.ButtonRowBinding
import kotlin.math.roundToInt
import timber.log.Timber
import lessondetail.LessonDetailCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.PlayerDelays
import app.recycler.NonScrollableWebView

class WebVideoPlayerFragment: BaseFragment() {
    /**
     * Set in onAttach only when the parent implements the callbacks, so every forwarded event is a
     * no-op otherwise; cleared in onDestroy.
     */
    private var mediaInterface: LessonDetailCallbacks? = null
    private val viewModel by viewModel<PlayerViewModel>()
    private var webView: NonScrollableWebView? = null
    /**
     * Set true only by the delayed task after onPageFinished and never reset here; it gates
     * loading in onResume and the loading overlay.
     */
    private var pageLoaded = false
    private var videoURL: String? = null
    private var currentTime = 0
    private var duration = 0
    private var liveStarted = false
    /**
     * Counts readiness retries since the last onResume load; at most two reloads follow that load.
     */
    private var retryCount = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps onSeenThresholdReached to a single call for this fragment instance.
     */
    private var thresholdReached = false

    val binding: ButtonRowBinding
        get() = viewBinding as ButtonRowBinding

    // The player page reports its state through console messages
    private inner class ConsoleEventChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // Order matters because contains matches prefixes: "event: playing_live" also contains
            // "event: playing", which contains "event: play", so the longer names must be tested
            // first.
            when {
                consoleMessage.message() == "event: enterfullscreen" -> mediaInterface?.onEnterFullscreenRequested()
                consoleMessage.message() == "event: exitfullscreen" -> mediaInterface?.onExitFullscreenRequested()
                // Messages containing "done!" are consumed here so that no later branch sees them.
                consoleMessage.message().contains("done!") -> {}
                consoleMessage.message().contains("event: playing_live") -> { liveStarted = true; mediaInterface?.onLiveStarted() }
                consoleMessage.message().contains("event: playing") -> mediaInterface?.onVideoPlaying()
                consoleMessage.message().contains("event: play") -> mediaInterface?.onVideoStarted()
                consoleMessage.message().contains("event: pause") -> mediaInterface?.onVideoPaused()
                consoleMessage.message().contains("event: ended") -> { if (Timber.treeCount() > 0) Timber.d("ended"); mediaInterface?.onMediaEnded() }
                consoleMessage.message().contains("event: current_time") -> {
                    // The number after the event name; one that is not a number becomes 0, 12.6 rounds to 13.
                    currentTime = consoleMessage.message().substringAfter("event: current_time").trim().toFloatOrNull()?.roundToInt() ?: 0
                    // For example, duration 60 and currentTime 48 give 80 percent, so the callback
                    // fires once.
                    if (!thresholdReached && progressPercent() >= 80) { thresholdReached = true; mediaInterface?.onSeenThresholdReached() }
                }
                // An unparsable duration becomes 0, which makes progressPercent report 0.
                consoleMessage.message().contains("event: duration") -> duration = consoleMessage.message().substringAfter("event: duration").trim().toFloatOrNull()?.roundToInt() ?: 0
            }
            // Returns the default result, so messages are not marked as handled.
            return super.onConsoleMessage(consoleMessage)
        }
        override fun onProgressChanged(view: WebView?, newProgress: Int) { if (Timber.treeCount() > 0) Timber.d("progress $newProgress"); super.onProgressChanged(view, newProgress) }
    }

    private fun requestPictureInPicture() { mediaInterface?.onEnterPictureInPicture() }
    /**
     * Wired to leftButton; it forwards onPlaybackEnded.
     */
    fun resumePlayback() { mediaInterface?.onPlaybackEnded() }
    companion object {
        @JvmStatic
        fun hidePlayPause(fragment: WebVideoPlayerFragment) = fragment.hideControls()
    }

    fun hideControls() { binding.rightButton.visibility = View.GONE; binding.leftButton.visibility = View.GONE }
    /**
     * Does nothing when videoURL is null. Clearing the handler also cancels a pending
     * page-finished reveal or live retry. The next readiness check is scheduled only while
     * retryCount is below 2.
     */
    fun reloadVideo() { videoURL?.let { url -> if (Timber.treeCount() > 0) Timber.d("videoURL = $url"); webView?.reload(); if (retryCount < 2) { handler.removeCallbacksAndMessages(null); handler.postDelayed({ retryWebViewReady() }, PlayerDelays.reloadDelay()) } } }
    /**
     * requireActivity is cast to MainActivity, so another host activity throws. The
     * picture-in-picture button needs both activity support and a lesson or post detail parent;
     * the left button shows only under a lesson detail parent.
     */
    fun updateControlVisibility() { val activity = requireActivity() as MainActivity; val visible = activity.isPictureInPictureSupported() && (parentFragment is LessonDetailFragment || parentFragment is PostDetailFragmentV2); binding.rightButton.visibility = if (visible) View.VISIBLE else View.GONE; binding.leftButton.visibility = if (parentFragment is LessonDetailFragment) View.VISIBLE else View.GONE }
    /**
     * Runs only under a LiveFragment parent and only until a playing_live event has arrived.
     */
    fun scheduleLiveRetry() { if (parentFragment is LiveFragment && !liveStarted) { handler.removeCallbacksAndMessages(null); handler.postDelayed({ retryLive() }, PlayerDelays.liveRetryDelay()) } }
    /**
     * Increments before reloading, so reloadVideo sees the new count. From onResume the trace is:
     * count 1 reloads and reschedules, count 2 reloads and stops.
     */
    private fun retryWebViewReady() { if (!pageLoaded) { retryCount++; if (Timber.treeCount() > 0) Timber.d("retrying webview ready"); reloadVideo() } }
    /**
     * The reload finishes a page again, and that reveal calls scheduleLiveRetry, so live retries
     * repeat until liveStarted is true or the handler is cleared.
     */
    private fun retryLive() { if (!liveStarted) { if (Timber.treeCount() > 0) Timber.d("retrying live"); reloadVideo() } }
    /**
     * Rounds to the nearest whole percent, for example 45 of 60 gives 75. A zero duration gives 0,
     * and the result can pass 100 when currentTime exceeds duration.
     */
    fun progressPercent(): Int = if (duration == 0) 0 else ((currentTime.toFloat() / duration.toFloat()) * 100f).roundToInt()
    override fun onAttach(context: Context) { super.onAttach(context); if (parentFragment is LessonDetailCallbacks) mediaInterface = parentFragment as LessonDetailCallbacks }

    /**
     * Reads the URL that setVideoUrl stored in the arguments, so it survives recreation of the
     * fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); if (Timber.treeCount() > 0) Timber.d("create"); arguments?.let { videoURL = it.getString("url_param") } }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View { viewBinding = ButtonRowBinding.inflate(inflater, container); return binding.root }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rightButton.setOnClickListener { requestPictureInPicture() }
        binding.leftButton.setOnClickListener { resumePlayback() }
        updateControlVisibility()
        // Created once per fragment instance and reused across view recreation until onDestroy.
        if (webView == null) { webView = NonScrollableWebView(requireActivity()).apply { id = View.generateViewId(); layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) } }
        webView?.let { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            val set = ConstraintSet()
            // Index 0 places it under the other children, such as the loading container. Cloning
            // after addView makes the constraint set include it.
            binding.contentLayout.addView(webView, 0); set.clone(binding.contentLayout)
            set.connect(webView.id, ConstraintSet.TOP, binding.contentLayout.id, ConstraintSet.TOP)
            set.connect(webView.id, ConstraintSet.LEFT, binding.contentLayout.id, ConstraintSet.LEFT)
            set.connect(webView.id, ConstraintSet.RIGHT, binding.contentLayout.id, ConstraintSet.RIGHT)
            set.connect(webView.id, ConstraintSet.BOTTOM, binding.contentLayout.id, ConstraintSet.BOTTOM)
            set.applyTo(binding.contentLayout)
            // A view recreated after the page has loaded skips the overlay.
            binding.container.visibility = if (pageLoaded) View.GONE else View.VISIBLE
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) { super.onPageStarted(view, url, favicon); try { binding.container.visibility = if (pageLoaded) View.GONE else View.VISIBLE } catch (err: Exception) {} }
                // The reveal waits pageFinishedDelay and is not preceded by clearing the handler;
                // a later clear from a reload or onStop cancels it, leaving pageLoaded false.
                override fun onPageFinished(view: WebView, url: String) { try { handler.postDelayed({ try { binding.container.visibility = View.GONE; pageLoaded = true; mediaInterface?.onPlayerPageLoaded(); scheduleLiveRetry() } catch (e: Exception) { e.printStackTrace() } }, PlayerDelays.pageFinishedDelay()) } catch (e: Exception) {} }
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) { super.onReceivedError(view, request, error) }
                // Returning false lets the WebView load every navigation itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean { return false }
                @TargetApi(Build.VERSION_CODES.N) override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean { return false }
            }
            webView.webChromeClient = ConsoleEventChromeClient()
        }
        webView?.visibility = View.VISIBLE
        webView?.isScrollContainer = false
        webView?.setInitialScale(0)
        webView?.isVerticalScrollBarEnabled = false
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView?.settings?.javaScriptEnabled = true
        webView?.setBackgroundColor(Color.WHITE)
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.domStorageEnabled = true
        // Works with the autoplay=true query parameter so the page can start playback without a
        // tap.
        webView?.settings?.mediaPlaybackRequiresUserGesture = false
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * appendQueryParameter adds autoplay=true and keeps any existing query. retryCount is reset
     * before the first readiness check is scheduled, so each resume gets a fresh set of retries.
     */
    override fun onResume() { super.onResume(); if (Timber.treeCount() > 0) Timber.d("on resume"); webView?.resumeTimers(); webView?.onResume(); if (!pageLoaded) { val uri = Uri.parse(videoURL.toString()); val finalURL = uri.buildUpon().appendQueryParameter("autoplay", "true").build(); webView?.loadUrl(finalURL.toString()); retryCount = 0; handler.removeCallbacksAndMessages(null); handler.postDelayed({ retryWebViewReady() }, PlayerDelays.reloadDelay()) } }
    override fun onPause() { if (Timber.treeCount() > 0) Timber.d("on pause"); super.onPause() }
    /**
     * Clears pending retries and reveals while stopped. Resetting liveStarted lets live retries
     * run again later. Reports the current percent and time with the flag false.
     */
    override fun onStop() { handler.removeCallbacksAndMessages(null); webView?.stopLoading(); webView?.onPause(); webView?.pauseTimers(); liveStarted = false; mediaInterface?.onProgressChanged(progressPercent(), currentTime, false); super.onStop() }
    /**
     * Installs default clients so the kept WebView stops calling this fragment's binding and
     * callbacks while it has no view.
     */
    override fun onDestroyView() { (webView?.parent as? ViewGroup)?.removeView(webView); liveStarted = false; retryCount = 0; webView?.webViewClient = WebViewClient(); webView?.webChromeClient = WebChromeClient(); if (Timber.treeCount() > 0) Timber.d("destroy view"); super.onDestroyView() }
    override fun onDestroy() { webView?.destroy(); webView = null; mediaInterface = null; if (Timber.treeCount() > 0) Timber.d("destroy"); super.onDestroy() }

    /**
     * Mirrors the URL into the arguments, where onCreate reads it back.
     */
    fun setVideoUrl(url: String?) { videoURL = url; arguments = Bundle().apply { putString("url_param", videoURL) } }
    /**
     * Sets the value progressPercent divides by; zero makes it report 0.
     */
    fun setDuration(value: Int) { duration = value }
    fun setCurrentTime(value: Int) { currentTime = value }
}
