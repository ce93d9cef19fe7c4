package lessondetail

import com.google.android.exoplayer2.Format

/**
 * What the ExoPlayer video pane asks of the screen that holds it: the web player after an error,
 * the help sheet and the quality sheet.
 */
interface PlaybackListener {
    fun onSwitchToWebPlayer()
    fun onHelpRequested()
    /**
     * Receives the formats offered for quality selection, as a mutable ArrayList.
     */
    fun onQualityRequested(qualityOptions: ArrayList<Format>)
}
