package lessondetail

import com.google.android.exoplayer2.Format

/**
 * Callback contract for ExoPlayer playback.
 */
interface PlaybackListener {
    fun onReady()
    fun onStopped()
    /**
     * Receives the formats offered for quality selection, as a mutable ArrayList.
     */
    fun onFormatsAvailable(qualityOptions: ArrayList<Format>)
}
