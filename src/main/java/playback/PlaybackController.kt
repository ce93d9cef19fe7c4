package playback

import app.playback.ExoSongPlayer
import app.playback.PlayerControl
import com.garreno.persistence.model.ASong

/**
 * Keeps the playlist and the current song for SongPlayerService, plays them on a PlayerControl and
 * turns the player's events into the service's PlaybackListener calls.
 */
class PlaybackController(
    private val player: PlayerControl,
    private val listener: PlaybackListener
) : PlayerControl.PlayerCallback {

    private var playlist: ArrayList<ASong>? = null
    private var currentSong: ASong? = null

    init {
        if (player is ExoSongPlayer) player.setCallback(this)
    }

    fun play(song: ASong) {
        val changed = currentSong?.songId != song.songId || currentSong?.source != song.source
        currentSong = song
        player.play(song)
        if (changed) listener.onSongChanged(song)
    }

    fun playPlaylist(songs: List<ASong>, song: ASong) {
        playlist = ArrayList(songs)
        play(song)
    }

    fun pause() = player.pause()

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun release() {
        player.stop()
        currentSong = null
        playlist = null
    }

    fun getCurrentSong(): ASong? = currentSong

    fun getPlaylist(): ArrayList<ASong>? = playlist

    override fun onStateChanged(state: Int) = listener.onPlaybackStateChanged(state)

    override fun onPlayingChanged(isPlaying: Boolean) = listener.onIsPlayingChanged(isPlaying)

    // ExoSongPlayer reports the position in seconds and the progress bucket (0, 10, … 100).
    override fun onPositionChanged(position: Int, duration: Int) {
        if (duration > 0) listener.setNewStep(position, duration)
    }

    override fun onEnded() = listener.onCompletion()

    override fun onProgressChanged(progress: Long, duration: Long) = listener.setDuration(duration, progress)
}
