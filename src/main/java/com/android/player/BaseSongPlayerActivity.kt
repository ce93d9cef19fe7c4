/*
 * Base activity that binds to SongPlayerService and mirrors its playback state into a shared
 * SongPlayerViewModel. When the ServiceConnection reports the service, the activity also starts it
 * as a foreground service and registers itself as its PlayerCallback. Each callback then forwards
 * the reported value into the view model. Playback commands arrive as Handler messages on the main
 * thread. disconnectService undoes the connection, and onDestroy calls it before the activity goes
 * away.
 */
package com.android.player

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.android.player.service.SongPlayerService
import com.garreno.persistence.model.ASong

import playback.PlayerCallback

open class BaseSongPlayerActivity : AppCompatActivity(), PlayerCallback {

    private var songService: SongPlayerService? = null
    private var bound = false
    /**
     * Every instance shares one SongPlayerViewModel. The first activity creates it while holding
     * SongPlayerViewModel.lock, so two threads cannot each make their own, and later activities
     * reuse it.
     */
    val viewModel: SongPlayerViewModel = synchronized(SongPlayerViewModel.lock) {
        if (SongPlayerViewModel.instance == null) {
            SongPlayerViewModel.instance = SongPlayerViewModel()
        }
        SongPlayerViewModel.instance as SongPlayerViewModel
    }

    private val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Message codes: 1 plays the playlist, 2 pauses, and 3 stops playback and also resets
            // the view model. Any other code is ignored, and nothing happens while songService is
            // null.
            when (msg.what) {
                1 -> {
                    songService?.playPlaylist(null, null)
                }
                2 -> {
                    songService?.pause()
                }
                3 -> {
                    songService?.stopPlayback()
                    viewModel.reset()
                }
            }
        }
    }

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder
        ) {
            // We've bound to SongPlayerService, cast the IBinder and get the SongPlayerService instance
            val binder = (service as SongPlayerService.LocalBinder)
            songService = binder.getService()
            bound = true
            songService?.let {
                // Starting the service as well as binding to it lets the service keep running
                // after this activity's binding ends.
                ContextCompat.startForegroundService(it.applicationContext, Intent(it, SongPlayerService::class.java))
            }
            handler.sendEmptyMessage(0)
            songService?.setCallback(this@BaseSongPlayerActivity)
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            bound = false
            songService?.clearCallback()
            songService = null
        }
    }

    override fun onPlayingChanged(playing: Boolean) {
        viewModel.setPlaying(playing)
    }

    override fun onLoadingChanged(loading: Boolean) {
        viewModel.setLoading(loading)
    }

    override fun onBufferingChanged(buffering: Boolean) {
        viewModel.setBuffering(buffering)
    }

    override fun onStoppedChanged(stopped: Boolean) {
        viewModel.setStopped(stopped)
    }

    override fun onSongChanged(song: ASong?) {
        viewModel.setSong(song)
    }

    override fun onProgress(position: Long, duration: Long) {
        viewModel.updateProgress(duration, position)
    }

    override fun onCompletion() {

    }

    override fun onDestroy() {
        disconnectService()
        super.onDestroy()
    }

    override fun disconnectService() {
        songService?.clearCallback()
        // unbindService runs only while bound, so calling disconnectService twice, or before any
        // connection, does not try to unbind a connection that is not registered.
        if (bound){
            unbindService(connection)
            bound = false
        }
        songService = null
    }

}
