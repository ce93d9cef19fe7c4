/*
 * Binds this fragment to SongPlayerService on demand, sends it play, pause and stop commands, and
 * mirrors player state into the shared view model. play and togglePlayback store the wanted
 * command in pendingAction. If there is no service reference yet, they bind, and
 * onServiceConnected replays that command through the main-thread handler. Otherwise the command
 * goes to the handler at once. The service reports back through the PlayerCallback overrides,
 * which it receives via setCallback, and these write into the view model. unbindPlayerService,
 * also run from onDestroy, releases the binding and drops queued commands.
 */
package com.garreno.app.base

import G3.AudioPlayerViewModel
import playback.PlayerCallback
import timber.log.Timber
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import com.android.player.service.SongPlayerService
import com.garreno.persistence.model.ASong
import org.koin.androidx.viewmodel.ext.android.viewModel

open class BaseSongPlayerFragment : BaseFragment(), PlayerCallback {

    val viewModel: AudioPlayerViewModel by viewModel()
    private var songService: SongPlayerService? = null
    private var playlist: List<ASong>? = null
    private var currentSong: ASong? = null
    private var bound = false
    /**
     * Stays 0 until play or togglePlayback sets it, and 0 matches no branch of the handler. It is
     * never reset, so every new connection resends the last command.
     */
    private var pendingAction = 0

    /**
     * Runs service calls on the main thread, and lets unbindPlayerService discard commands that
     * are still queued.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_PLAY -> songService?.playPlaylist(playlist, currentSong)
                MESSAGE_PAUSE -> songService?.pause()
                MESSAGE_STOP -> {
                    songService?.stopPlayback()
                    viewModel.stop()
                }
            }
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as SongPlayerService.LocalBinder
            songService = binder.getService()
            bound = true
            songService?.let {
                ContextCompat.startForegroundService(it.applicationContext, Intent(it, SongPlayerService::class.java))
            }
            // The message is handled only after this callback returns, so setCallback below is
            // already in place when the command runs.
            handler.sendEmptyMessage(pendingAction)
            songService?.setCallback(this@BaseSongPlayerFragment)
        }

        override fun onServiceDisconnected(classname: ComponentName) {
            if(Timber.treeCount() > 0) { Timber.d("onServiceDisconnected") }
            // The binding stays registered until unbindPlayerService, so bound keeps its value.
            songService?.clearCallback()
            songService = null
        }
    }

    fun play(playlist: List<ASong>?, song: ASong) {
        pendingAction = MESSAGE_PLAY
        currentSong = song
        this.playlist = playlist
        viewModel.setPlaying(true)
        // When a bind is already in progress, the new song and playlist are only stored, and
        // onServiceConnected picks them up. A failed bindService leaves bound false, so the next
        // call tries again.
        if (songService == null) {
            if (!this.bound) {
                this.bound = requireActivity().bindService(
                    Intent(requireActivity(), SongPlayerService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        } else {
            handler.sendEmptyMessage(pendingAction)
        }
    }

    /**
     * A null position is ignored; otherwise the view model updates even with no service connected.
     */
    fun seek(position: Long?) {
        position?.let {
            viewModel.updatePosition(it)
            songService?.seekTo(it)
        }
    }

    fun togglePlayback() {
        if (viewModel.isPlaying.value == true) {
            pendingAction = MESSAGE_PAUSE
            viewModel.setPlaying(false)
            if (songService == null) {
                if (!bound) bound = requireActivity().bindService(
                    Intent(requireActivity(), SongPlayerService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            } else {
                handler.sendEmptyMessage(pendingAction)
            }
        } else {
            // Resumes the view model's current song with the last stored playlist by going through
            // play.
            viewModel.currentSong.value?.let { play(playlist,it) }
        }
    }

    override fun setShuffleEnabled(flag: Boolean) {
        viewModel.setShuffleEnabled(flag)
    }

    override fun setRepeatEnabled(flag: Boolean) {
        viewModel.setRepeatEnabled(flag)
    }

    override fun addToQueue(song: ASong) {
        viewModel.addToQueue(song)
    }

    override fun onSongCompleted() {
        viewModel.songEnded.value = true
    }

    override fun onBufferingChanged(buffering: Boolean) {
        viewModel.isBuffering.value = buffering
    }

    override fun unbindPlayerService() {
        // unbindService throws for a connection that is not registered, so the flag guards it.
        if (bound) {
            requireActivity().unbindService(serviceConnection)
            bound = false
            songService?.clearCallback()
            songService = null
        }
        songService = null
        // Removes pending PLAY or PAUSE messages so they don't run after the service is released.
        handler.removeCallbacksAndMessages(null)
    }

    override fun setMuted(flag: Boolean) {
        viewModel.setMuted(flag)
    }

    override fun onDestroy() {
        // Unbinds before super.onDestroy, while requireActivity still returns the host.
        unbindPlayerService()
        super.onDestroy()
    }

    override fun setPlaying(flag: Boolean) {
        viewModel.setPlaying(flag)
    }

    override fun onProgress(duration: Long, position: Long) {
        if(Timber.treeCount() > 0) { Timber.d("song durat= $duration/$position") }
        viewModel.updateProgress(position, duration)
    }

    companion object {
        private const val MESSAGE_PLAY = 1
        private const val MESSAGE_PAUSE = 2
        private const val MESSAGE_STOP = 3
    }
}
