/*
 * Defines the contract for a song player: play, pause, seek and stop commands, plus a callback
 * through which it reports state, play changes, position steps, the end and raw progress.
 */
package app.playback

import com.garreno.persistence.model.ASong

interface PlayerControl {
    fun play(song: ASong)
    fun pause()
    fun seekTo(positionMs: Long)
    fun stop()

    interface PlayerCallback {
        fun onStateChanged(state: Int)
        fun onPlayingChanged(isPlaying: Boolean)
        fun onPositionChanged(position: Int, duration: Int)
        fun onEnded()
        fun onProgressChanged(progress: Long, duration: Long)
    }
}
