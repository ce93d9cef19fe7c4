package playback

import com.garreno.persistence.model.ASong

/**
 * What SongPlayerService reports to the screen bound to it (BaseSongPlayerFragment,
 * BaseSongPlayerActivity). The service and the screens name the same events differently, so the
 * service's names hand on to the screens' names by default; every member has a body, so an
 * implementer overrides only what it shows.
 */
interface PlayerCallback {
    fun onBufferingChanged(buffering: Boolean) {}
    fun onActiveChanged(active: Boolean) {}
    fun onPlayingChanged(playing: Boolean) = setPlaying(playing)
    fun onIsPlayingChanged(playing: Boolean) {}
    fun onSongChanged(song: ASong?) { if (song != null) addToQueue(song) }
    fun onProgressChanged(duration: Long, position: Long) = onProgress(duration, position)
    fun onCompletion() = onSongCompleted()
    fun onServiceStopped() = unbindPlayerService()

    fun onLoadingChanged(loading: Boolean) {}
    fun onStoppedChanged(stopped: Boolean) {}
    fun onProgress(duration: Long, position: Long) {}
    fun disconnectService() {}

    fun setShuffleEnabled(flag: Boolean) {}
    fun setRepeatEnabled(flag: Boolean) {}
    fun setMuted(flag: Boolean) {}
    fun setPlaying(flag: Boolean) {}
    fun addToQueue(song: ASong) {}
    fun onSongCompleted() {}
    fun unbindPlayerService() {}
}
