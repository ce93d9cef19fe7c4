package playback

import com.garreno.persistence.model.ASong

/**
 * What PlaybackController reports to SongPlayerService. States are PlaybackStateCompat codes.
 */
interface PlaybackListener {
    fun onPlaybackStateChanged(state: Int)
    fun onIsPlayingChanged(playing: Boolean)
    fun onSongChanged(song: ASong?)
    fun setDuration(durationMs: Long, positionMs: Long)
    fun setNewStep(stepSeconds: Int, newStep: Int)
    fun onCompletion()
}
