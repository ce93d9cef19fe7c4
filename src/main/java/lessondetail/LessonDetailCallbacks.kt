/*
 * Declares the callbacks a lesson detail host implements for playback state, progress, fullscreen
 * and picture-in-picture changes, song selection, and requests for HTML lessons or files.
 */
package lessondetail

import com.garreno.persistence.model.ASong

interface LessonDetailCallbacks {
    fun onMediaEnded()
    fun onProgressChanged(progressPercent: Int, positionSeconds: Int, isInitial: Boolean)
    fun onExitFullscreenRequested()
    fun onEnterPictureInPicture()
    fun onPlaybackEnded()
    fun onSongSelected(song: ASong)
    fun onVideoPaused()
    fun onLiveStarted()
    fun onHtmlLessonRequested()
    fun onEnterFullscreenRequested()
    fun onVideoPlaying()
    fun onPlayerPageLoaded()
    fun onSeenThresholdReached()
    fun onVideoStarted()
    fun onFileRequested()
}
