/*
 * Plays lesson video in a bound foreground service: a client binds through ServiceBinder, calls
 * loadPlayer with a VideoMediaItem, then drives the ExoPlayer returned by getPlayer. loadPlayer
 * picks a DASH, SmoothStreaming, HLS or MP4 source from the URI, prepares the shared player, and
 * loads cover art off the main thread into the MediaSession metadata and notification. The
 * Player.Listener built in initializePlayer ties player state to audio focus, the becoming-noisy
 * receiver, the session playback state and the notification. The ProgressTimer listener and
 * STATE_ENDED report watched progress through markLessonSeen to the local download record and,
 * when signed in, to the Api. The MediaSession only exists after the first updateNotification
 * call, so updateMetadata and updatePlaybackState do nothing before then.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.garreno.app.R
import com.garreno.app.api.Api
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.VideoMediaItem
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import lessondetail.RefererDataSourceFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.playback.ProgressTimer
import auth.SessionStore
import util.ProgressUtils
import java.net.URL
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Holds the player, session, focus flags and progress counters as instance state; coroutines in
 * scope run on Dispatchers.Main, so their updates to this state land on the main thread.
 */
class ExoPlayerService : Service(), KoinComponent {

    /**
     * Used only by markLessonSeen to send seen progress.
     */
    val api: Api by inject()
    /**
     * Only isAuthenticated is read from it, in markLessonSeen, to decide whether progress is also
     * sent to the Api.
     */
    private val downloadManager: SessionStore by inject()

    /**
     * Set by loadPlayer and reused by reloadPlayer, the metadata builder and every progress
     * report.
     */
    private var currentItem: VideoMediaItem? = null

    /**
     * Whole seconds of the last reported position; reset to 0 by loadPlayer.
     */
    var positionSeconds: Int = 0
    /**
     * Last percent sent through markLessonSeen; the progress listener compares against it so an
     * unchanged percent is not sent again.
     */
    var progressPercent: Int = 0
    /**
     * Stays -1 until STATE_READY or setDurationMs stores a value; written as METADATA_KEY_DURATION
     * on each metadata build.
     */
    private var durationMs: Long = -1L

    /**
     * Cancelled in onDestroy, which also drops any pending image load or seen update.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Kept so the same instance can be removed before release in onDestroy and reloadPlayer.
     */
    private var playerListener: Player.Listener? = null

    private val binder = ServiceBinder()

    inner class ServiceBinder : Binder() {
        // Hands bound clients this service instance directly.
        fun getService(): ExoPlayerService = this@ExoPlayerService
    }

    /**
     * Every bind returns the same binder.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }


    private var player: ExoPlayer? = null
    /**
     * Shared by the DASH, SmoothStreaming and HLS factories; progressive items go through
     * setMediaItem and do not use it here.
     */
    private var dataSourceFactory: RefererDataSourceFactory = RefererDataSourceFactory()

    // Foreground / notification
    private var isForeground = false
    /**
     * Once onDestroy clears it, updateNotification returns without posting anything.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Created on demand by updateNotification; stopPlayer and onDestroy release and null it, so
     * the next updateNotification builds a fresh one.
     */
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Bound to the player when the session is created; reloadPlayer rebinds it to the rebuilt
     * player.
     */
    private var mediaSessionConnector: MediaSessionConnector? = null

    /**
     * Last Player.STATE_* value; 0 matches none of those constants, so before the first state
     * change isPlaying is false and updatePlaybackState reports STATE_NONE.
     */
    private var playbackState = 0

    private var audioManager: AudioManager? = null


    /**
     * Holds one of the three focus constants from the companion object.
     */
    private var audioFocusState = AUDIO_NO_FOCUS_NO_DUCK
    /**
     * Set when focus is lost briefly while playing, so the next focus gain sets playWhenReady back
     * to true.
     */
    private var resumeOnFocusGain = false
    /**
     * Guards register and unregister so the receiver is never registered twice or unregistered
     * when absent.
     */
    private var isNoisyReceiverRegistered = false

    private val noisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private var progressTracker: ProgressTimer? = null

    /**
     * The channel is created before startForeground because on API 26 and later the notification
     * must name an existing channel.
     */
    override fun onCreate() {
        super.onCreate()

        // criar canal de notificação (API >= 26)
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once; later onCreate calls reuse it.
            if (notificationManager?.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    CHANNEL_ID,                           // id
                    CHANNEL_ID,                           // nome visível
                    NotificationManager.IMPORTANCE_LOW    // importância
                ).apply {
                    description = CHANNEL_ID
                }
                notificationManager?.createNotificationChannel(channel)
            }

        }

        // placeholder mínimo para satisfazer o StartForegroundService requirement
        if (!isForeground) {
            // Placeholder with only a loading title; updateNotification later posts under the same
            // id and replaces it.
            val builder = NotificationCompat.Builder(this@ExoPlayerService, CHANNEL_ID)
                .setContentTitle(resources?.getString(R.string.loading_media))

            startForeground(NOTIFICATION_ID, builder.build())
            // Also issues a start request for this same service, so it is started as well as
            // bound.
            ContextCompat.startForegroundService(
                applicationContext,
                Intent(this@ExoPlayerService, ExoPlayerService::class.java)
            )
            isForeground = true
        }

        // Fetched before initializePlayer, since focus requests come from the player listener it
        // installs.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // gera o player / listener
        initializePlayer()
    }

    override fun onDestroy() {

        // Player-related teardown runs only while a player exists.
        player?.let {
            // The listener is removed before release so no state callbacks reach the service while
            // the player shuts down.
            playerListener?.let { el -> it.removeListener(el) }
            it.release()
            player = null
            progressTracker?.cancel()
            progressTracker = null

            if (isNoisyReceiverRegistered) {
                unregisterReceiver(noisyReceiver)
                isNoisyReceiverRegistered = false
            }
            abandonAudioFocus()
        }

        notificationManager?.let {
            notificationManager = null
        }
        // Cancels pending image loads and seen updates launched on scope.
        scope.cancel()

        // The callback is cleared before release so no media button events reach the service
        // during shutdown.
        mediaSession?.apply {
            isActive = false
            setCallback(null, null)
            release()
        }
        mediaSession = null

        if (isForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            isForeground = false
        }

        stopSelf()

        super.onDestroy()

        if (Timber.treeCount() > 0) Timber.d("service destroyed")
    }

    /**
     * Media button intents, including the notification's play/pause and delete intents, are passed
     * to the session before the custom action is checked.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // encaminha botões MEDIA para o callback do MediaSession
        MediaButtonReceiver.handleIntent(mediaSession, intent)

        // Pauses by clearing playWhenReady; the player and its media stay loaded.
        if (intent?.action == ACTION_STOP_LISTEN) {
            player?.playWhenReady = false
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Returns the same lazily built selector that initializePlayer configures; calling it first
     * just creates that instance earlier.
     */
    fun getTrackSelector(): DefaultTrackSelector {
        return trackSelectorLazy.value
    }

    fun getCurrentItem(): VideoMediaItem? {
        return currentItem
    }

    /**
     * Does nothing for a null item; otherwise ensures a player exists, resets progress, refreshes
     * the session, and sets and prepares the new media.
     */
    fun loadPlayer(item: VideoMediaItem?) {
        if (item == null) return
        initializePlayer()

        this.currentItem = item
        this.progressPercent = 0
        this.positionSeconds = 0

        // A null bitmap keeps whatever art the session already holds until the new image arrives.
        updateMetadata(null)
        updateNotification()

        val videoUrl = item.uri
        val videoUri = videoUrl?.let { videoUrl.toUri() }
        // With no uri the method returns after refreshing the metadata and notification, without
        // touching the player.
        if (videoUri == null) return

        // Inferred from the URI path, so query parameters do not affect it.
        var videoType = Util.inferContentType(videoUri)

        // heuristic: if unknown, check if url contains m3u8 then assume HLS
        if (videoType == C.CONTENT_TYPE_OTHER) {
            val uriStr = videoUri.toString().lowercase(Locale.getDefault())
            if (uriStr.contains("m3u8")) {
                videoType = C.CONTENT_TYPE_HLS
            }
        }


        // A null factory means the item is handled as progressive media in the else branch below.
        val mediaSourceFactory: MediaSource.Factory? = when (videoType) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
            C.CONTENT_TYPE_HLS -> {
                val factory: HlsExtractorFactory = DefaultHlsExtractorFactory()
                // Chunkless preparation lets HLS prepare from playlist information without first
                // loading media segments.
                HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .setExtractorFactory(factory)
            }

            else -> null
        }

        if (mediaSourceFactory != null) {
            // The policy's argument is the minimum number of retries for a failed load.
            mediaSourceFactory.setLoadErrorHandlingPolicy(
                DefaultLoadErrorHandlingPolicy(
                    2
                )
            )
            val mediaSource = mediaSourceFactory
                .createMediaSource(MediaItem.fromUri(videoUri))
            player?.setMediaSource(mediaSource)
        } else {
            // progressive media, played as MP4
            val mediaItem = MediaItem.Builder()
                .setUri(videoUri)
                .setMimeType(MimeTypes.APPLICATION_MP4)
                .build()
            player?.setMediaItem(mediaItem)
        }
        // playWhenReady is set before prepare so playback starts as soon as the player reaches
        // STATE_READY.
        player?.playWhenReady = true
        // Starts the new item at window 0, position 0, and resets the speed to 1x.
        player?.seekTo(0, 0)
        player?.setPlaybackSpeed(1f)
        player?.prepare()

        // imagem em background (sem bloquear a Main thread)
        scope.launch {
            // If the item has no image the string becomes "null", the load fails inside
            // getBitmapFromURL and null is returned, so the previous art is kept.
            val bitmap: Bitmap? = getBitmapFromURL(currentItem?.image.toString())
            updateMetadata(bitmap)
            updateNotification()
        }
    }

    fun getPlayer(): ExoPlayer? = player

    /**
     * Rebuilds the whole metadata from currentItem each time; returns without doing anything while
     * no session exists.
     */
    private fun updateMetadata(bitmap: Bitmap?) {
        val session = mediaSession ?: return
        val controller = session.controller
        val metadata = controller?.metadata
        val builder = MediaMetadataCompat.Builder()

        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentItem?.title)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentItem?.subtitle)
        // A null id is stored as the text "null".
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, currentItem?.id.toString())

        // artwork bitmap
        val art = bitmap ?: metadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, art)

        // duration (may be updated later)
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMs)

        session.setMetadata(builder.build())
    }

    /**
     * Only stores the value; callers push it to the session through updatePlaybackState.
     */
    fun setPlaybackState(state: Int) {
        this.playbackState = state
    }

    /**
     * Builds the player, progress timer and listener only when no player exists, so repeated calls
     * from onCreate and loadPlayer are harmless; reloadPlayer nulls the player to force a rebuild.
     */
    private fun initializePlayer() {
        if (Timber.treeCount() > 0) Timber.d("initializing")

        if (player == null) {
            // 600,000 bps is the bandwidth estimate used before any transfer has been measured.
            val bandwidthMeter = DefaultBandwidthMeter.Builder(this)
                .setInitialBitrateEstimate(600_000)
                .build()

            val trackSelector = trackSelectorLazy.value
            // Permits switching between codecs, sample rates and channel counts during adaptation,
            // and caps video at 1280x720.
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setAllowVideoNonSeamlessAdaptiveness(true)
                    .setAllowVideoMixedMimeTypeAdaptiveness(true)
                    .setAllowMultipleAdaptiveSelections(true)
                    .setAllowAudioMixedSampleRateAdaptiveness(true)
                    .setAllowAudioMixedMimeTypeAdaptiveness(true)
                    .setAllowAudioMixedChannelCountAdaptiveness(true)
                    .setMaxVideoSize(1280, 720)
            )

            // Renderers factory com decoder fallback (um defensivo)
            val renderersFactory = DefaultRenderersFactory(this)
                .setEnableDecoderFallback(true)


            // Min and max buffer are both 50 s; playback starts after 2 s are buffered, or after 4
            // s following a rebuffer.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    50_000,  // min buffer
                    50_000, // max buffer
                    2_000,   // bufferForPlaybackMs
                    4_000    // bufferForPlaybackAfterRebufferMs
                )
                .build()

            // Lazy preparation delays loading a source until the player needs it.
            player = ExoPlayer.Builder(this, renderersFactory)
                .setTrackSelector(trackSelector)
                .setUseLazyPreparation(true).setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .build()

            // Receives the player, the listener below and 15_000L; the listener only reports items
            // whose type is 0.
            progressTracker = ProgressTimer(
                player!!,  // já inicializado acima
                object : ProgressTimer.ProgressListener {
                    override fun onProgress(positionMs: Long) {
                        if (currentItem?.type == 0) {
                            val dur = player?.duration ?: 0L
                            // An unknown duration is C.TIME_UNSET, which is negative, so such
                            // ticks are skipped.
                            if (dur <= 0L) return
                            // Example: 90,000 ms into a 600,000 ms video gives 15.0, rounded to 15
                            // before normalizePercent, and positionSeconds becomes 90.
                            val pct = ProgressUtils.normalizePercent((positionMs.toFloat() / dur * 100f).roundToInt())
                            positionSeconds = (positionMs / 1000).toInt()
                            val last = progressPercent
                            // Two ticks that both give 15% send only one report.
                            if (pct != last) {
                                progressPercent = pct
                                markLessonSeen(
                                    this@ExoPlayerService,
                                    SeenRequest(
                                        currentItem?.id ?: 0,
                                        positionSeconds,
                                        progressPercent.toFloat()
                                    )
                                )
                            }
                        }
                    }
                },
                15_000L
            )

            playerListener = object : Player.Listener {

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (Timber.treeCount() > 0) Timber.d("isPlaying = $isPlaying")

                    // Focus and the noisy receiver follow actual playback, so pausing releases
                    // focus and stops listening for unplug events.
                    if (isPlaying) {
                        requestAudioFocus()
                        registerNoisyReceiver()
                    } else {
                        abandonFocusOnPause()
                        unregisterNoisyReceiver()
                    }

                    updatePlaybackState()
                    updateNotification()
                }

                override fun onPlaybackStateChanged(state: Int) {
                    if (Timber.treeCount() > 0) Timber.d("state:$state    -   playWhenReady: ${player?.playWhenReady?.toString()}")

                    // Stored first because isPlaying, updatePlaybackState and updateNotification
                    // below all read it.
                    setPlaybackState(state)

                    when (state) {
                        Player.STATE_READY -> {
                            if (player?.playWhenReady == true) {
                                requestAudioFocus()
                            } else {
                                abandonFocusOnPause()
                            }
                            // Captured so later metadata builds include the duration.
                            durationMs = player?.duration ?: 0L
                        }

                        // Reports 100% at the end for any item type, while the timer only reports
                        // type 0 items.
                        Player.STATE_ENDED -> {
                            progressPercent = 100
                            positionSeconds = ((player?.currentPosition ?: 0L) / 1000).toInt()
                            markLessonSeen(
                                this@ExoPlayerService,
                                SeenRequest(
                                    currentItem?.id ?: 0,
                                    positionSeconds,
                                    progressPercent.toFloat()
                                )
                            )
                        }
                    }

                    // Metadata is set before the notification because updateNotification reads its
                    // title, text and art back from the session controller.
                    updateMetadata(null)
                    updatePlaybackState()
                    updateNotification()
                }
            }

            playerListener?.let { player?.addListener(it) }
        }
    }

    /**
     * Stops but keeps the player, so a later loadPlayer reuses it; the session is released and
     * rebuilt by the next updateNotification.
     */
    fun stopPlayer() {
        player?.stop()
        abandonAudioFocus()
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaSession = null

        if (isForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            isForeground = false
        }

        stopSelf()
    }

    /**
     * Releases and nulls the player so loadPlayer builds a fresh one with a new timer and restarts
     * currentItem from 0.
     */
    fun reloadPlayer() {
        playerListener?.let { player?.removeListener(it) }
        progressTracker?.cancel()
        player?.release()
        player = null
        loadPlayer(currentItem)
        // Needed because loadPlayer only creates a connector when the session is new; an existing
        // connector would still hold the released player.
        mediaSessionConnector?.setPlayer(player)
    }

    /**
     * Example: READY with playWhenReady true gives true; READY but paused, or BUFFERING while
     * waiting to play, gives false.
     */
    private fun isPlaying(): Boolean {
        return playbackState == Player.STATE_READY && player?.playWhenReady ?: false
    }

    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                // Pauses on an unplug event while playing, or while a resume after a brief focus
                // loss is pending.
                if (resumeOnFocusGain || player != null && player?.playWhenReady == true) player?.pause()
            }
        }
    }

    private val audioFocusListener =
        AudioManager.OnAudioFocusChangeListener { focusChange -> onAudioFocusChange(focusChange) }

    /**
     * First maps the focus change to audioFocusState, then acts on the result; unrecognised codes
     * leave the state unchanged but still run the second step.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> audioFocusState = AUDIO_FOCUSED
            AudioManager.AUDIOFOCUS_LOSS -> audioFocusState = AUDIO_NO_FOCUS_NO_DUCK
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                audioFocusState = AUDIO_NO_FOCUS_NO_DUCK
                // Example: a brief loss while playing sets this true and pauses; a later
                // AUDIOFOCUS_GAIN restores volume 1 and sets playWhenReady true again.
                resumeOnFocusGain = player != null && player?.playWhenReady == true
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> audioFocusState =
                AUDIO_NO_FOCUS_CAN_DUCK
        }

        when (audioFocusState) {
            AUDIO_NO_FOCUS_NO_DUCK -> {
                player?.pause()
            }

            else -> {
                // Keeps listening for unplug events while focused or ducking.
                if (!isNoisyReceiverRegistered) {
                    registerReceiver(noisyReceiver, noisyFilter)
                    isNoisyReceiverRegistered = true
                }
                // Ducking lowers volume to 20%; full focus restores it to 100%.
                player?.volume = if (audioFocusState == AUDIO_NO_FOCUS_CAN_DUCK) 0.2f else 1f
                if (resumeOnFocusGain) {
                    player?.playWhenReady = true
                    resumeOnFocusGain = false
                }
            }
        }
    }


    private fun registerNoisyReceiver() {
        if (!isNoisyReceiverRegistered) {
            registerReceiver(noisyReceiver, noisyFilter)
            isNoisyReceiverRegistered = true
        }
    }

    private fun unregisterNoisyReceiver() {
        if (isNoisyReceiverRegistered) {
            unregisterReceiver(noisyReceiver)
            isNoisyReceiverRegistered = false
        }
    }

    /**
     * Pausing gives focus up entirely, so playing again requests it anew.
     */
    private fun abandonFocusOnPause() {

        abandonAudioFocus()
    }

    // ---------- Audio focus ----------

    private fun requestAudioFocus() {
        val res: Int?

        synchronized(Any()) {
            // API 26+ requests through AudioFocusRequest; older versions use the stream-based
            // call, both with the same focus listener.
            res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioFocusRequest = AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAcceptsDelayedFocusGain(false)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build()

                audioManager?.requestAudioFocus(audioFocusRequest)
            } else {
                @Suppress("DEPRECATION")
                audioManager?.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }

            // Anything but GRANTED, including null when no AudioManager exists, counts as having
            // no focus.
            when (res) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED ->
                    audioFocusState = AUDIO_FOCUSED

                else -> audioFocusState = AUDIO_NO_FOCUS_NO_DUCK
            }
        }


    }

    /**
     * The state becomes no focus only when the abandon call reports GRANTED.
     */
    private fun abandonAudioFocus() {
        val res: Int?
        synchronized(Any()) {

            res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioFocusRequest =
                    AudioFocusRequest
                        .Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAcceptsDelayedFocusGain(false)
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .build()
                audioManager?.abandonAudioFocusRequest(audioFocusRequest)
            } else {
                @Suppress("DEPRECATION")
                audioManager?.abandonAudioFocus(audioFocusListener)
            }

            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = AUDIO_NO_FOCUS_NO_DUCK
            }

        }
    }

    // ---------- Notification / MediaSession updates ----------

    fun updateNotification() {
        // Rebuilds and posts the notification from the session's current metadata and playback
        // state; does nothing once notificationManager is null.
        val manager: NotificationManager =
            notificationManager ?: return

        // The session is created here on first use, then given playback state and metadata before
        // the connector is attached.
        if (mediaSession == null) {
            mediaSession = MediaSessionCompat(this, "ExoPlayerService").apply {
                isActive = true
            }

            updatePlaybackState()
            updateMetadata(null)

            // The connector forwards session commands, such as the media button actions, to the
            // player.
            mediaSessionConnector = MediaSessionConnector(mediaSession!!).apply {
                setPlayer(player)
            }
        }

        // re-obtain controller metadata
        val session = mediaSession!!
        val controller = session.controller
        // With no metadata yet an empty set is used, so title, text and icon are null.
        val mediaMetadata = controller.metadata ?: MediaMetadataCompat.Builder().build()
        val description = mediaMetadata.description

        // The delete intent sends a stop media button event, which onStartCommand passes to the
        // session.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
            .setSubText(description.description)
            .setLargeIcon(description.iconBitmap)
            .setOngoing(true)
            .setContentIntent(controller.sessionActivity)
            .setDeleteIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this,
                    PlaybackStateCompat.ACTION_STOP
                )
            )
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_file_vector)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

        if (Timber.treeCount() > 0) Timber.d("Notification isPlaying = ${isPlaying()}")

        // play/pause action
        val icon =
            if (isPlaying())
                R.drawable.exo_notification_pause
            else
                R.drawable.exo_notification_play

        val playPauseText = if (isPlaying()) "Pause" else "Play"
        val playPauseIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
            this,
            PlaybackStateCompat.ACTION_PLAY_PAUSE
        )

        builder.addAction(
            NotificationCompat.Action(icon, playPauseText, playPauseIntent)
        )

        val mediaStyle =
            MediaStyle()
                .setMediaSession(session.sessionToken)
                .setShowActionsInCompactView(0)

        MediaButtonReceiver.buildMediaButtonPendingIntent(
            this,
            PlaybackStateCompat.ACTION_STOP
        )
        builder.setStyle(mediaStyle)

        // Reuses NOTIFICATION_ID so this replaces the foreground placeholder.
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * isPlaying is checked first, so READY maps to PLAYING when playWhenReady is set and to PAUSED
     * otherwise; IDLE and the initial 0 map to NONE.
     */
    fun updatePlaybackState() {
        val session = mediaSession ?: return

        val stateBuilder = PlaybackStateCompat.Builder()
        stateBuilder.setState(
            when {
                isPlaying() -> PlaybackStateCompat.STATE_PLAYING
                playbackState == Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
                playbackState == Player.STATE_READY -> PlaybackStateCompat.STATE_PAUSED
                playbackState == Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
                else -> PlaybackStateCompat.STATE_NONE
            },
            player?.currentPosition ?: 0,
            1f,
            SystemClock.elapsedRealtime()
        )

        // só ação PLAY_PAUSE aqui
        stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)

        session.setPlaybackState(stateBuilder.build())

    }

    /**
     * Sends a fixed Referer header and decodes at inSampleSize 2, halving width and height; any
     * failure is logged and returns null.
     */
    suspend fun getBitmapFromURL(urlImage: String): Bitmap? {
        return try {
            val options = BitmapFactory.Options()
            options.inSampleSize = 2
            // Network and decode run on Dispatchers.IO; the result returns to the caller's
            // dispatcher.
            withContext(Dispatchers.IO) {
                val connection = URL(urlImage).openConnection()
                connection.setRequestProperty("Referer", "https://lessons.example")
                connection.getInputStream().use { BitmapFactory.decodeStream(it, null, options) }
            }
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) Timber.d("Error download image")
            null
        }
    }

    /**
     * Arguments: 4 s of buffer before raising quality, 25 s limit for dropping quality, 25 s kept
     * after a discard, 70% of estimated bandwidth used (1,000,000 bps allows 700,000 bps tracks),
     * and 0.75 live-edge fraction.
     */
    private val adaptiveTrackSelectionFactory: AdaptiveTrackSelection.Factory by lazy {
        AdaptiveTrackSelection.Factory(
            4_000,
            25_000,
            25_000,
            0.7f,
            0.75f,
            Clock.DEFAULT
        )
    }

    /**
     * The same selector survives reloadPlayer; initializePlayer reapplies its parameters on each
     * rebuild.
     */
    private val trackSelectorLazy: Lazy<DefaultTrackSelector> = lazy {
        DefaultTrackSelector(this, adaptiveTrackSelectionFactory)
    }

    /**
     * Returns when no item is loaded; otherwise updates the local download record and, if signed
     * in, sends the report to the Api in a separate coroutine.
     */
    fun markLessonSeen(context: ExoPlayerService, request: SeenRequest) {
        val ci = currentItem ?: return
        scope.launch {

            // A null id is looked up as -1.
            val lessonId = ci.id ?: -1
            val found = MyDownloadManager.getDownloadByLessonID(lessonId, this@ExoPlayerService)
            if (found != null) {
                // Seen is sticky: it stays true once set and becomes true at 80% or more.
                found.lesson_seen = found.lesson_seen == true || request.percent >= 80.0f
                val currentSeen = found.lesson_percent_seen ?: 0
                // Only raises the stored percent: stored 50 with a 30% report stays 50, an 85%
                // report stores 85.
                if (request.percent > currentSeen) {
                    found.lesson_percent_seen = request.percent.roundToInt()
                }
                found.lesson_last_time_seconds = request.time_seconds

                MyDownloadManager.updateDownload(context, found)
            }
        }

        // Checked after the local update is launched, so signed-out users still get local progress
        // saved.
        if (downloadManager.isAuthenticated().not()) {
            return
        }

        scope.launch {
            // runCatching absorbs failures of the call; the response is only logged.
            runCatching {
                if (Timber.treeCount() > 0) Timber.d("FROM SERVICE")
                val response = api.seenLessonSuspend(ci.id.toString(), request)
                if (response.isSuccessful) {
                    if (Timber.treeCount() > 0) Timber.d("OK Seen")
                } else {
                    if (Timber.treeCount() > 0) Timber.d("Erro seen")
                }
            }

        }

    }

    /**
     * Takes effect at the next updateMetadata call.
     */
    fun setDurationMs(o: Long) {
        durationMs = o
    }


    companion object {

        /**
         * Shared by the placeholder and every updateNotification post, so each replaces the last.
         */
        const val NOTIFICATION_ID: Int = 413
        /**
         * Used as the channel id, visible name and description.
         */
        internal const val CHANNEL_ID = "lesson_media"
        /**
         * onStartCommand pauses playback when an intent carries this action.
         */
        const val ACTION_STOP_LISTEN = "action_stop_listen"

        // audio focus states kept in audioFocusState
        private const val AUDIO_NO_FOCUS_NO_DUCK = 0
        private const val AUDIO_NO_FOCUS_CAN_DUCK = 1
        /**
         * Only AUDIO_NO_FOCUS_NO_DUCK pauses in onAudioFocusChange; the other two states keep
         * playing at reduced or full volume.
         */
        private const val AUDIO_FOCUSED = 2
    }

}
