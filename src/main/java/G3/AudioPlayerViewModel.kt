/*
 * Keeps the player screen's state as LiveData that the fragment observes, with plain setters that
 * the fragment calls as the service reports changes. addToQueue clears songEnded and fills in the
 * song, title and subtitle together. updateProgress and updatePosition move the position, and stop
 * clears both playing and buffering.
 */
package G3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garreno.persistence.model.ASong

/**
 * State of the audio player screen, fed by BaseSongPlayerFragment from SongPlayerService's
 * callbacks. Positions and durations are in milliseconds.
 */
class AudioPlayerViewModel : ViewModel() {
    val isPlaying = MutableLiveData(false)
    val isBuffering = MutableLiveData(false)
    val songEnded = MutableLiveData(false)
    val currentSong = MutableLiveData<ASong>()
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()
    val duration = MutableLiveData<Int>()
    val position = MutableLiveData<Int>()

    private var shuffle = false
    private var repeat = false
    private var muted = false

    /**
     * Every setter here writes through value, which MutableLiveData requires to run on the main
     * thread.
     */
    fun setPlaying(playing: Boolean) {
        isPlaying.value = playing
    }

    fun updatePosition(positionMs: Long) {
        position.value = positionMs.toInt()
    }

    fun updateProgress(positionMs: Long, durationMs: Long) {
        // Duration is written only when it is positive and has changed, because setting value
        // notifies observers even for an equal value. For example, two calls with 180000 ms notify
        // duration once, and a 0 duration keeps the last one.
        if (durationMs > 0 && duration.value != durationMs.toInt()) duration.value = durationMs.toInt()
        position.value = positionMs.toInt()
    }

    /** The song that the service now plays; it becomes the current one. */
    fun addToQueue(song: ASong) {
        songEnded.value = false
        currentSong.value = song
        title.value = song.title
        subtitle.value = song.artist
    }

    fun stop() {
        isPlaying.value = false
        isBuffering.value = false
    }

    fun setShuffleEnabled(enabled: Boolean) {
        shuffle = enabled
    }

    fun setRepeatEnabled(enabled: Boolean) {
        repeat = enabled
    }

    fun setMuted(mute: Boolean) {
        muted = mute
    }
}
