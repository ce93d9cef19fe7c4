/*
 * Polls a player's position on the main looper and hands it to a listener every intervalMs.
 * Polling starts as soon as the object is constructed, with the first report posted at once, and
 * stops only after cancel().
 */
package app.playback

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

class ProgressTimer(
    player: ExoPlayer,
    private val progressListener: ProgressListener,
    private val intervalMs: Long = 5000L,
) : Runnable {

    private val player: Player = player
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        handler.post(this)
    }

    fun cancel() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        val positionMs = player.getCurrentPosition()
        progressListener.onProgress(positionMs)
        // Reschedules itself, so it keeps firing every intervalMs (5 s by default) until cancel() is called.
        handler.postDelayed(this, intervalMs)
    }

    interface ProgressListener {
        fun onProgress(positionMs: Long)
    }
}
