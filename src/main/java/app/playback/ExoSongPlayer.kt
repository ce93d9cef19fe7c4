/*
 * Plays one song at a time through ExoPlayer while handling audio focus, a Wi-Fi lock and a
 * receiver for the audio-becoming-noisy broadcast. play() requests focus and registers the
 * receiver. It rebuilds the media source when the song differs, no player exists or an error
 * flagged a reload, then lets applyAudioFocus() start, duck or pause playback. The focus listener,
 * noisy receiver and PlayerListener all write the same shared flags (audioFocusState,
 * resumeOnFocus, needsReload, songChanged). Progress reaches the callback two ways: a 900 ms
 * handler loop with raw position and duration, and a ProgressTimer reporting 10% steps. stop()
 * frees everything, and the next play() builds a new player.
 */
package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.android.player.service.SongPlayerService
import com.garreno.persistence.model.ASong
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlin.math.floor
import kotlin.math.roundToInt

class ExoSongPlayer(private val context: Context) : PlayerControl {

    private var callback: PlayerControl.PlayerCallback? = null

    private var player: ExoPlayer? = null
    private var currentSong: ASong? = null
    private var progressTimer: ProgressTimer? = null

    /**
     * Focus level read by applyAudioFocus(): 0 pauses, 1 plays at 0.2 volume, 2 plays at full
     * volume.
     */
    private var audioFocusState: Int = 0
    /**
     * Last 10% band sent to onPositionChanged; reset to 0 on a new song, which play() reports
     * itself, so band 0 is not sent again by the timer.
     */
    private var lastProgressStep: Int = 0
    /**
     * When true, the next applyAudioFocus() with focus held sets playWhenReady and clears the
     * flag.
     */
    private var resumeOnFocus: Boolean = false
    /**
     * Set by onPlayerError; makes the next play() rebuild the source at the player's current
     * position.
     */
    private var needsReload: Boolean = false
    /**
     * True from a play() with a different song until the player first reaches the ready state,
     * where the saved position is restored.
     */
    private var songChanged: Boolean = false
    private var released: Boolean = false
    /**
     * Guards register and unregister so the receiver is not registered twice or unregistered when
     * absent.
     */
    private var receiverRegistered: Boolean = false

    private val playerListener: PlayerListener = PlayerListener()
    private val noisyFilter: IntentFilter = IntentFilter("android.media.AUDIO_BECOMING_NOISY")

    private val noisyReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Acts only when something is playing or about to resume; the pause goes as a command
            // intent to SongPlayerService rather than through pause() here.
            if ("android.media.AUDIO_BECOMING_NOISY" == intent.action && (resumeOnFocus || (player?.playWhenReady == true))) {
                val pauseIntent = Intent(context, SongPlayerService::class.java).apply {
                    setAction("app.ACTION_CMD")
                    putExtra("CMD_NAME", "CMD_PAUSE")
                }
                context.applicationContext.startService(pauseIntent)
            }
        }
    }

    private val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    /**
     * Main-thread loop: each message reports raw position and duration (0 for both with no
     * player), then reposts itself after 900 ms. It starts on the first ready state after a song
     * change and stops through removeMessages(0) on the ended state and in releasePlayer(true).
     */
    private val progressHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val duration: Long = player?.duration ?: 0L
            notifyProgress(player?.currentPosition ?: 0L, duration)
            sendEmptyMessageDelayed(0, 900L)
        }
    }

    // Ducks on a transient loss that allows it, pauses on any other loss and restores on gain.
    private val focusListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> audioFocusState = 1
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    audioFocusState = 0
                    // Only this transient loss records whether playback was on, so a later gain
                    // resumes it; a permanent loss does not set resumeOnFocus.
                    resumeOnFocus = player?.playWhenReady == true
                }
                AudioManager.AUDIOFOCUS_LOSS -> audioFocusState = 0
                AudioManager.AUDIOFOCUS_GAIN -> audioFocusState = 2
            }
            applyAudioFocus()
        }

    private var audioManager: AudioManager =
        context.applicationContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Acquired in play() when a source is loaded and released in releasePlayer(), which runs on
     * every pause, reload and stop.
     */
    private var wifiLock: WifiManager.WifiLock =
        (context.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager).createWifiLock(
            if (Build.VERSION.SDK_INT >= 29) WifiManager.WIFI_MODE_FULL_LOW_LATENCY else WifiManager.WIFI_MODE_FULL,
            "app_lock"
        )

    override fun play(aSong: ASong) {
        var audioFocusRequest: AudioFocusRequest?
        resumeOnFocus = true
        var focusRequestResult: Int
        if (Build.VERSION.SDK_INT >= 26) {
            audioFocusRequest = AudioFocusRequest.Builder(1).run {
                this.setAcceptsDelayedFocusGain(false)
                this.setOnAudioFocusChangeListener(focusListener)
                build()
            }
            focusRequestResult = audioManager.requestAudioFocus(audioFocusRequest)
        } else {
            focusRequestResult =
                audioManager.requestAudioFocus(focusListener, 3, 1)
        }
        synchronized(Any()) {
            audioFocusState = if (focusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) 2 else 0
            Unit
        }
        registerNoisyReceiver()
        val nextSong: ASong? = currentSong
        // A song counts as changed when none is loaded, the ids differ, or the sources differ as
        // case-sensitive strings.
        val songChanged: Boolean = (nextSong == null || aSong.songId != nextSong.songId || !aSong.source.equals(
            nextSong.source.toString(),
            false
        ))
        this.songChanged = songChanged
        if (songChanged) {
            currentSong = aSong
            lastProgressStep = 0
            callback?.onPositionChanged(0, 0)
        }
        val shouldReload = songChanged || player == null || needsReload
        if (shouldReload) {
            // With false this only drops the Wi-Fi lock; the player object is kept and reused, so
            // its position is still readable below.
            releasePlayer(false)
            // After an error the reload resumes at the failed position; a new song starts at 0.
            val startPosition: Long = if (needsReload) {
                player?.getCurrentPosition() ?: 0L
            } else {
                0L
            }
            val source: String? = currentSong?.source
            var localPlayer = player
            // The listener and ProgressTimer are attached only when a player is built, so a reused
            // player keeps the ones it already has.
            if (localPlayer == null) {
                val newPlayer = ExoPlayer.Builder(context)
                    .setBandwidthMeter(bandwidthMeter)
                    .build()
                player = newPlayer
                newPlayer.addListener(playerListener)
                progressTimer = ProgressTimer(
                    newPlayer,
                    object : ProgressTimer.ProgressListener {
                        override fun onProgress(positionMs: Long) {
                            val durationMs: Long = player?.duration ?: 0L
                            if (durationMs == C.TIME_UNSET || durationMs <= 0) return
                            
                            // Percent of the duration, e.g. 56000 ms of 200000 ms gives 28.
                            val progress: Int = (positionMs.toFloat() / durationMs * 100.0f).roundToInt()
                            System.out.println("progress: $progress")
                            
                            // Anything above 95 counts as 100, then it is floored to a multiple of
                            // ten: 28 becomes 20 and 97 becomes 100.
                            val progressDiff: Int = if (progress <= 95) progress else 100
                            val normalizedStep: Int = floor((progressDiff.toDouble() / 10).toDouble()).toInt() * 10
                            System.out.println("progress normalized: $normalizedStep")
                            
                            val positionSeconds: Int = (positionMs / 1000L).toInt()
                            
                            // The timer fires every 5 s, so the same band repeats several times;
                            // only a change of band reaches the callback.
                            if (isNewProgressStep(normalizedStep)) {
                                setLastProgressStep(normalizedStep)
                                notifyPosition(positionSeconds, normalizedStep)
                            }
                        }
                    }
                )
            }

            player?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(2)
                    .setUsage(1)
                    .build(),
                false
            )

            val mediaSourceFactory: DefaultDataSource.Factory = DefaultDataSource.Factory(context)
            val mediaSource: ProgressiveMediaSource = if (currentSong?.songType == 3) {
                ProgressiveMediaSource.Factory(mediaSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(source)))
            } else {
                ProgressiveMediaSource.Factory(mediaSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(source)))
            }
            // Cleared before loading so an error in this load can set it again.
            needsReload = false
            player?.setMediaSource(mediaSource, startPosition)
            player?.prepare()
            wifiLock.acquire()
        }
        // Runs on every play(), also when nothing was reloaded, so a paused song resumes at the
        // current focus level.
        applyAudioFocus()
    }

    fun isSongChanged(): Boolean {
        return this.songChanged
    }

    fun setCallback(callback: PlayerControl.PlayerCallback) {
        this.callback = callback
    }

    /**
     * Stops playback but keeps the player and its position, dropping the Wi-Fi lock and the noisy
     * receiver; applyAudioFocus() also calls this when focus is lost.
     */
    override fun pause() {
        player?.playWhenReady = false
        releasePlayer(false)
        if (receiverRegistered) {
            context.applicationContext.unregisterReceiver(noisyReceiver)
            receiverRegistered = false
        }
    }

    fun setLastProgressStep(step: Int) {
        this.lastProgressStep = step
    }

    fun clearSongChanged() {
        this.songChanged = false
    }

    override fun seekTo(positionMs: Long) {
        // Registers the receiver again, so a seek after pause() watches for noisy audio once more.
        registerNoisyReceiver()
        player?.seekTo(positionMs)
    }

    /**
     * Abandons focus, frees the player, clears the song and flags, and reports the state; because
     * released is now true, reportPlaybackState() sends 1.
     */
    override fun stop() {
        var audioFocusRequest: AudioFocusRequest?
        val focusRequestResult: Int
        if (Build.VERSION.SDK_INT >= 26) {
            audioFocusRequest = AudioFocusRequest.Builder(1).run {
                this.setAcceptsDelayedFocusGain(false)
                this.setOnAudioFocusChangeListener(focusListener)
                build()
            }
            focusRequestResult = audioManager.abandonAudioFocusRequest(audioFocusRequest)
        } else {
            focusRequestResult = audioManager.abandonAudioFocus(focusListener)
        }
        synchronized(Any()) {
            // The focus state is reset only when the system confirms the abandon.
            if (focusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = 0
            }
            Unit
        }
        releasePlayer(true)
        if (receiverRegistered) {
            context.applicationContext.unregisterReceiver(noisyReceiver)
            receiverRegistered = false
        }
        reportPlaybackState()
    }

    fun isNewProgressStep(step: Int): Boolean {
        return step != lastProgressStep
    }

    /**
     * With focus (1 or 2) it re-registers the receiver and sets the volume. Playback starts only
     * when resumeOnFocus is pending, so regaining focus after a permanent loss leaves the song
     * paused.
     */
    private fun applyAudioFocus() {
        val state = audioFocusState
        if (state == 0) {
            pause()
        } else {
            registerNoisyReceiver()
            if (audioFocusState == 1) {
                player?.volume = 0.2f
            } else {
                player?.volume = 1.0f
            }
            if (resumeOnFocus) {
                player?.playWhenReady = true
                resumeOnFocus = false
            }
        }
    }

    private fun registerNoisyReceiver() {
        if (!receiverRegistered) {
            context.applicationContext.registerReceiver(noisyReceiver, noisyFilter)
            receiverRegistered = true
        }
    }

    /**
     * With true it tears down both progress loops, the player, the song and the flags; with false
     * it only drops the Wi-Fi lock. In both cases the lock is released only if held.
     */
    private fun releasePlayer(releaseAll: Boolean) {
        if (releaseAll) {
            progressHandler.removeMessages(0)
            progressTimer?.cancel()
            player?.release()
            player?.removeListener(playerListener)
            player = null
            released = true
            currentSong = null
            resumeOnFocus = false
            needsReload = false
        }
        if (wifiLock.isHeld()) {
            wifiLock.release()
        }
    }

    /**
     * With no player it sends 1 after a full release and 0 otherwise. If a player exists,
     * ExoPlayer's idle, buffering, ready and ended states (1 to 4) map to 2, 4, 3 when
     * playWhenReady or else 2, and 1.
     */
    private fun reportPlaybackState() {
        var state: Int
        if (player == null) {
            state = if (released) 1 else 0
            callback?.onStateChanged(state)
            return
        }
        
        state = (when (player?.playbackState) {
            1 -> 2
            2 -> 4
            3 -> if (player?.playWhenReady == true) 3 else 2
            4 -> 1
            else -> 0
        })
        callback?.onStateChanged(state)
    }

    private inner class PlayerListener : Player.Listener {
        /**
         * Any play/pause, playing, state or discontinuity change re-reports the state, so
         * onStateChanged can fire twice for one change together with onPlaybackStateChanged.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED,
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_POSITION_DISCONTINUITY
                )
            ) {
                updatePlaybackState()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            updatePlaybackState()
            when (playbackState) {
                2, 1, 3 -> {
                    // On the first ready state after a song change, this starts the 900 ms loop
                    // and restores the saved position.
                    if (playbackState == 3 && isSongChanged()) {
                        progressHandler.removeMessages(0)
                        progressHandler.sendEmptyMessage(0)
                        
                        val duration: Long = player?.duration ?: 0L
                        val song = currentSong
                        val lastTimeMs = (song?.last_time_seconds ?: 0) * 1000L
                        
                        // E.g. last_time_seconds 120 in a 300000 ms song gives 300000 − 120000 =
                        // 180000 > 15000, so it seeks to 120000; within 15 s of the end it starts
                        // from 0.
                        if (lastTimeMs > 0L && duration - lastTimeMs > 15000L) {
                            player?.seekTo(lastTimeMs)
                        }
                        clearSongChanged()
                    }
                    callback?.onPlayingChanged(playbackState == 1)
                }
                
                4 -> {
                    // Only the 900 ms loop stops here; the ProgressTimer keeps running until
                    // releasePlayer(true).
                    progressHandler.removeMessages(0)
                    callback?.onEnded()
                    callback?.onPlayingChanged(true)
                }

                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            error.message
            // Errors only flag a reload; nothing restarts until play() is called again.
            markNeedsReload()
        }

        private fun updatePlaybackState() {
            reportPlaybackState()
        }

        private fun markNeedsReload() {
            this@ExoSongPlayer.needsReload = true
        }
    }
    
    private fun notifyProgress(position: Long, duration: Long) {
        callback?.onProgressChanged(position, duration)
    }
    
    private fun notifyPosition(position: Int, progress: Int) {
        callback?.onPositionChanged(position, progress)
    }
}
