package lessondetail

import com.garreno.persistence.model.ASong

/**
 * There are no default bodies, so implementers must override all fifteen methods.
 */
interface LessonDetailCallbacks {
    fun onRetry()
    /**
     * seconds is a Boolean, not a count.
     */
    fun onProgressChanged(hours: Int, minutes: Int, seconds: Boolean)
    fun onPlayStarted()
    fun onPlayPaused()
    fun onPlaybackEnded()
    fun onSongSelected(song: ASong)
    fun onBuffering()
    fun onSeekStarted()
    fun onSeekEnded()
    fun onError()
    fun onVolumeChanged()
    fun onFullscreenToggled()
    fun onCaptionsChanged()
    fun onQualityChanged()
    fun onPlaybackReset()
}
