/*
 * Runs song playback as an Android service that hosts a PlaybackController over an ExoSongPlayer
 * and acts as that controller's listener. State, position and song changes come back from the
 * controller through the listener methods and are copied into a MediaSessionCompat, the
 * notification held by NotificationReceiver, and one bound PlayerCallback. Clients bind through
 * LocalBinder to call the public playback methods, and system media controls reach the same
 * methods through the session callback. Listening progress goes out two ways: local writes to
 * MyDownloadManager each time the position passes the last write by more than five seconds, and
 * JSON POSTs to the song's seen URL on step changes and on completion. stopPlayback tears down the
 * controller, receiver, session and coroutine scope and stops the service, after which the public
 * methods find null fields and do nothing.
 */
package com.android.player.service

import com.garreno.app.R

import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver
import playback.PlayerCallback
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.ASong
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import java.net.HttpURLConnection
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.NotificationReceiver
import org.json.JSONObject
import playback.PlaybackController
import playback.PlaybackListener
import app.playback.ExoSongPlayer

/**
 * The controller is built with this instance as its listener in onCreate, so the listener methods
 * below can only be called after onCreate has run.
 */
class SongPlayerService : Service(), PlaybackListener {
    companion object {
        const val DEFAULT_STEP = 0
    }

    /**
     * The same binder is returned to every client; LocalBinder hands out this instance directly,
     * so it serves clients in the same process.
     */
    private val binder = LocalBinder()

    /**
     * Null before onCreate and after stopPlayback; updateMetadata and updatePlaybackState do
     * nothing while it is null.
     */
    var mediaSession: MediaSessionCompat? = null
        private set
    private var playbackController: PlaybackController? = null
    private var callback: PlayerCallback? = null
    /**
     * Position as last accepted from setDuration or set by seekTo, published in the session
     * playback state.
     */
    private var positionMs: Long = 0
    /**
     * -1 means the duration is not known yet; it is reset to -1 on stop or error so the next valid
     * duration is captured once.
     */
    private var durationMs: Long = -1

    /**
     * Guards the foreground start and stop so that repeated calls are no-ops until the other side
     * runs.
     */
    private var foregroundStarted = false
    /**
     * Holds the song duration taken in setDuration; onCompletion divides it by 1000 to report
     * time_seconds.
     */
    private var elapsedMs: Long = -1

    /**
     * Mirrors the last state sent by the controller; togglePlayPause chooses between pause and
     * play from it.
     */
    var playbackState: Int = PlaybackStateCompat.STATE_NONE
        private set

    /**
     * Position at the last local progress write, the base for the five-second threshold in
     * setDuration.
     */
    private var lastSentPositionMs: Long = 0

    private var commandName: String? = null
    private var notificationReceiver: NotificationReceiver? = null
    private val job: Job = Job()
    /**
     * Runs on the main thread; it is cancelled in stopPlayback, and coroutines launched from it
     * after that are cancelled before their bodies run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)


    /**
     * Besides returning the binder, a bind intent with action app.ACTION_CMD and CMD_NAME set to
     * CMD_PAUSE pauses the controller first.
     */
    override fun onBind(intent: Intent): IBinder {
        val action = intent.action
        commandName = intent.getStringExtra("CMD_NAME")
        if ("app.ACTION_CMD" == action && "CMD_PAUSE" == commandName) {
            playbackController?.pause()
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("com.android.player.service.SongPlayerService", "create")
        // The controller must exist before anything below asks for currentSong or reacts to
        // playback callbacks.
        playbackController = PlaybackController(ExoSongPlayer(this), this)

        // sessionCallback is assigned in the init block during construction, so it is already set
        // when onCreate attaches it here.
        mediaSession = MediaSessionCompat(this, "SongPlayerService").apply {
            setCallback(sessionCallback)
            isActive = true
        }

        // The session is set up first because both update methods do nothing without it; with no
        // song loaded they publish empty metadata and STATE_NONE.
        updateMetadata()
        updatePlaybackState()
        // The receiver is created before the foreground start below, which asks it to show the
        // notification.
        notificationReceiver = NotificationReceiver(this@SongPlayerService)
        notificationReceiver!!.register()
        // Started once the notification that foreground playback shows exists.
        startForegroundPlayback()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start intent, including the one startForegroundPlayback sends to this service, is
        // first offered to MediaButtonReceiver.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        if (intent != null && "action_stop_listen" == intent.action) {
            stopPlayback()
        }
        if (intent != null && "action_stop_if_deleted" == intent.action) {
            val name = ASong::class.java.name
            // API 33 and later use the typed getParcelableExtra overload; older versions cast the
            // untyped result.
            val deleted: ASong? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(name, ASong::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(name) as? ASong
            }
            // Stops when the deleted song has the current song's id, or when nothing is loaded;
            // for example current id 7 with deleted id 7 stops, deleted id 8 keeps playing.
            if (currentSong?.songId == deleted?.songId || currentSong == null) stopPlayback()
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY
    }

    /**
     * When stopPlayback ran first, the receiver and controller fields are already null, so those
     * steps are skipped.
     */
    override fun onDestroy() {
        // Clean up notification receiver
        notificationReceiver?.let {
            unregisterReceiver(it)
            notificationReceiver?.release()
            notificationReceiver = null
        }
        mediaSession?.setActive(false)
        mediaSession?.release()
        callback = null

        job.cancel()
        playbackController?.release()
        playbackController = null

        super.onDestroy()

    }

    // --------------------------
    // region Playback callbacks
    // --------------------------
    override fun onPlaybackStateChanged(state: Int) {
        // Stored before the branches so updatePlaybackState publishes the new state.
        playbackState = state
        when (state) {
            PlaybackStateCompat.STATE_PAUSED -> {
                callback?.onBufferingChanged(false)
                callback?.onActiveChanged(true)
                callback?.onPlayingChanged(false)
                updatePlaybackState()
            }

            PlaybackStateCompat.STATE_PLAYING -> {
                callback?.onBufferingChanged(false)
                callback?.onActiveChanged(true)
                callback?.onPlayingChanged(true)
                updatePlaybackState()
            }

            PlaybackStateCompat.STATE_BUFFERING -> {
                callback?.onBufferingChanged(true)
                callback?.onActiveChanged(true)
                // Buffering reports playing as true, so clients keep showing playback while data
                // loads.
                callback?.onPlayingChanged(true)
                updatePlaybackState()
            }

            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_ERROR -> {
                // Resetting the duration lets the next song's first valid duration be captured in
                // setDuration; resetting lastSentPositionMs restarts the five-second threshold
                // from zero.
                durationMs = -1L
                positionMs = 0
                lastSentPositionMs = 0
                callback?.onBufferingChanged(false)
                callback?.onActiveChanged(false)
                callback?.onPlayingChanged(false)
                updatePlaybackState()
            }

            else -> {
                updatePlaybackState()
            }
        }
    }

    override fun onIsPlayingChanged(playing: Boolean) {
        callback?.onIsPlayingChanged(playing)
    }

    override fun onSongChanged(song: ASong?) {
        // Rebuilds metadata from the controller's new current song with the duration as it stands.
        updateMetadata()
        callback?.onSongChanged(song)
    }

    override fun setDuration(durationMs: Long, positionMs: Long) {
        // Example: lastSent 0, position 6000, duration 120000 gives 6000 > 5000, progress 5.0,
        // percent 5, seconds 6, and lastSent becomes 6000, so the next write waits for a position
        // above 11000. After a backward seek the difference is negative and no write happens until
        // the position passes lastSent plus 5000.
        if(positionMs - lastSentPositionMs> 1000L*5L && durationMs > 0) {
            currentSong?.let {
                // The id is read before launching, so the write targets the song playing when the
                // position arrived.
                val currentSongId = it.songId
                scope.launch {
                    val progress:Float=((positionMs.toFloat()/durationMs.toFloat())*100.0F)
                    val percent = progress.roundToInt()
                    val seconds = (positionMs / 1000).toInt()

                    println("download_update = ${percent}%")

                    MyDownloadManager.updateLessonProgress(this@SongPlayerService, currentSongId, percent, seconds)
                }

            }
            // Advanced even when no song is loaded, so the threshold still moves.
            lastSentPositionMs = positionMs
        }

        // The callback receives the raw values, including unset durations.
        callback?.onProgressChanged(durationMs, positionMs)
        // Update duration and position if we have valid values (-9223372036854775807 means unset)
        if (durationMs != -9223372036854775807L && durationMs > 0) {
            this.positionMs = positionMs

            // Only update once, while the duration is still unset
            if (this.durationMs == -1L ) {
                this.durationMs = durationMs
                updateMetadata()

                // elapsedMs receives the whole duration, so completion reports the song length
                // rather than the time actually listened.
                elapsedMs = durationMs
                updateMetadata()
            }
        }
    }

    /**
     * The controller's step is sent as percent and stepSeconds as time_seconds, off the main
     * thread through sendProgressUpdate.
     */
    override fun setNewStep(stepSeconds: Int, newStep: Int) {
        println("new_step = ${newStep}")
        scope.launch {
            sendProgressUpdate(currentSong, newStep, stepSeconds)
        }
    }

    override fun onCompletion() {
        callback?.onCompletion()

        // The finished song is read now, before the playlist can move on to the next one.
        val song = currentSong
        scope.launch {
            val progress = (elapsedMs / 1000).toInt()
            sendProgressUpdate(song, 100, progress)
        }
    }

    /**
     * Posts the listening progress of [song] to its "seen" URL.
     */
    private suspend fun sendProgressUpdate(song: ASong?, percent: Int, timeSeconds: Int) = withContext(Dispatchers.IO) {
        // Every failure is swallowed here, including a null or malformed URL and an error status.
        // The URL may be HTTP or HTTPS. The result is discarded and nothing is retried.
        runCatching {
            println(song?.seen_URL)
            val url = URL(song?.seen_URL)

            // Opening the connection does not contact the server; getOutputStream below connects
            // and starts the POST body.
            val connection = url.openConnection() as HttpURLConnection
            try {
            connection.setDoInput(true)
            connection.setDoOutput(true)
            connection.requestMethod = "POST"
            connection.setRequestProperty("Authorization", song?.auth)
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Accept", "application/json")


            val json = JSONObject()
            // Sent as a float, so 100 is written as 100.0.
            json.put("percent", percent.toFloat())
            json.put("time_seconds", timeSeconds)


            val jsonRequestString = json.toString()

            println("Request: ${jsonRequestString}")

            val osw = OutputStreamWriter(connection.getOutputStream())
            osw.write(jsonRequestString)
            osw.close()

            println("URL : ${connection.getURL()}");
            println("Response Code : ${connection.getResponseCode()}");

            BufferedReader(InputStreamReader(connection.getInputStream())).use { `in` ->
                var inputLine: String?
                val response = StringBuffer()

                // Lines are joined without separators; the text is only printed.
                while ((`in`.readLine().also { inputLine = it }) != null) {
                    response.append(inputLine)
                }

                println("Response : $response");
            }
            } finally {
                // Runs even when writing or reading threw, before runCatching swallows the error.
                connection.disconnect()
            }
        }
    }
// endregion

    // ----------------------------
    // region Public playback API
    // ----------------------------
    fun setCallback(callback: PlayerCallback) {
        // Only one callback is held; a new one replaces the previous, and it is cleared on stop
        // and destroy.
        this.callback = callback
    }

    fun clearCallback() {
        this.callback = null
    }

    /**
     * With a null startSong nothing plays; with a null playlist the start song plays alone, and
     * the inner foreground call is a no-op since the flag is already set.
     */
    fun playPlaylist(playlist: List<ASong>?, startSong: ASong?) {
        startForegroundPlayback()
        startSong?.let {
            playlist?.let { list -> playbackController?.playPlaylist(list, it) } ?: run {
                startForegroundPlayback()
                playbackController?.play(it)
            }
        }
    }

    /**
     * Plays the currently prepared song. If no source is loaded, does nothing.
     */
    fun playCurrent() {
        currentSong?.let {
            startForegroundPlayback()
            playbackController?.play(it)
        }
    }

    /**
     * Toggles play/pause for the current song.
     */
    fun togglePlayPause() {
        // Fast forwarding counts as playing; buffering does not, so toggling while buffering calls
        // play again.
        if (playbackState == PlaybackStateCompat.STATE_PLAYING || playbackState == PlaybackStateCompat.STATE_FAST_FORWARDING) {
            pause()
        } else {
            currentSong?.let {
                startForegroundPlayback()
                playbackController?.play(it)
            }
        }
    }

    fun pause() {
        // Foreground is left before pausing, so the system may stop a paused service.
        stopForegroundPlayback(false)
        playbackController?.pause()
    }

    /**
     * Seeks to the given position in milliseconds for the current song.
     */
    fun seekTo(positionMs: Long) {
        playbackController?.seekTo(positionMs)
        // The position is published at once instead of waiting for the next setDuration report.
        this.positionMs = positionMs
        updatePlaybackState()
    }

    /**
     * Stops playback and cleans up resources.
     */
    fun stopPlayback() {
        // The controller is released first so no further listener callbacks arrive during
        // teardown.
        playbackController?.release()
        playbackController = null

        notificationReceiver?.let {
            unregisterReceiver(it)
            notificationReceiver?.release()
            notificationReceiver = null
        }
        // Clients are told before the reference is dropped.
        callback?.onServiceStopped()
        callback = null

        job.cancel()
        // Pending progress writes and notification refreshes launched on the scope are cancelled.
        scope.cancel()

        mediaSession?.let {
            it.isActive = false
            it.setCallback(null)
            it.release()
        }
        sessionCallback = null
        mediaSession = null

        // Foreground is dropped with notification removal, then the service stops itself.
        stopForegroundPlayback(true)
        stopSelf()
    }

    /**
     * Read from the controller on each access; null once stopPlayback has released it.
     */
    val currentSong: ASong?
        get() = playbackController?.getCurrentSong()

    fun getPlaylist(): ArrayList<ASong>? {
        return playbackController?.getPlaylist()
    }

//endregion

    // ----------------------------
    // region Foreground Playback
    // ----------------------------
    private fun startForegroundPlayback() {
        if (!foregroundStarted) {
            notificationReceiver?.showNotification()
            // Starts this service as a foreground service using an intent with no action, which
            // onStartCommand only passes to MediaButtonReceiver.
            ContextCompat.startForegroundService(applicationContext, Intent(this, SongPlayerService::class.java))
            foregroundStarted = true
        }
    }

    private fun stopForegroundPlayback(keepService: Boolean) {
        if (foregroundStarted) {
            // On API 24 and later the notification is removed whatever the argument; older
            // versions pass the argument as the remove flag, so pause keeps it and stopPlayback
            // removes it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                stopForeground(keepService)
            }
            notificationReceiver?.hideNotification()
            foregroundStarted = false
        }
    }

    /**
     * Updates the media metadata displayed in the notification
     * and system media controls.
     */
    private fun updateMetadata() {
        // Fields are null when no song is loaded and the duration is -1 while unknown; the album
        // art is the launcher icon decoded again on every call.
        mediaSession?.let { session ->
            val metadataBuilder = MediaMetadataCompat.Builder()

            // Basic metadata
            metadataBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                currentSong?.title
            )
            metadataBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_ARTIST,
               currentSong?.artist
            )

            metadataBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                currentSong?.songId?.toString()
            )
            var bitmap = BitmapFactory.decodeResource(
                resources,
                R.mipmap.ic_launcher
            )
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)

            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMs)

            val metadata = metadataBuilder.build()
            session.setMetadata(metadata)
        }
        // The notification refresh is posted to the main scope, so it runs after the current call
        // returns.
        scope.launch {
            notificationReceiver?.updateNotification()
        }
    }

    /**
     * Updates the playback state in the MediaSession.
     */
    private fun updatePlaybackState() {
        // Position and elapsed realtime let controllers extrapolate progress at normal speed from
        // the moment of the update.
        mediaSession?.let { session ->
            val stateBuilder = PlaybackStateCompat.Builder()

            // Set current position and state
            stateBuilder.setState(
                playbackState,
                positionMs,
                1f, // Speed (1.0 = normal)
                SystemClock.elapsedRealtime()
            )

            // Set available actions
            stateBuilder.setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE
            )

            when (playbackState) {
                PlaybackStateCompat.STATE_PLAYING,
                PlaybackStateCompat.STATE_BUFFERING -> {
                    stateBuilder.setActions(774L)
                }

                else -> {
                    stateBuilder.setActions(774L)
                }
            }

            session.setPlaybackState(stateBuilder.build())
        }
        scope.launch {
            notificationReceiver?.updateNotification()
        }
    }
//endregion

    // ----------------------------
    // region Media Session Callback
    // ----------------------------
    private var sessionCallback: MediaSessionCompat.Callback?

    init {
        // Routes system transport controls into the public methods, so session play, pause, stop
        // and seek behave the same as bound-client calls.
        sessionCallback = object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                super.onPlay()
                playCurrent()
            }

            override fun onPause() {
                super.onPause()
                pause()
            }

            override fun onStop() {
                super.onStop()
                stopPlayback()
            }

            override fun onSeekTo(pos: Long) {
                super.onSeekTo(pos)
                seekTo(pos)
            }

            override fun onCommand(
                command: String?,
                extras: Bundle?,
                cb: ResultReceiver?
            ) {
                super.onCommand(command, extras, cb)
            }

            // The base implementation turns media button key events into onPlay, onPause and the
            // other callbacks above.
            override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
                return super.onMediaButtonEvent(mediaButtonEvent)
            }
        }
    }
    // endregion

    inner class LocalBinder : Binder() {
        /**
         * Returns the outer service instance itself, so the caller invokes its methods directly.
         */
        fun getService(): SongPlayerService = this@SongPlayerService
    }
}
