/*
 * Maps lifecycle events onto an ExoPlayer. Resume may restart playback, pause and stop halt it,
 * destroy releases it, and the callback reports each resume or pause change.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer

internal class
ExoPlayerLifecycleObserver(
    private val player: ExoPlayer,
    private val onPlayingChanged: (Boolean) -> Unit,
    private val playWhenReady: Boolean
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // When the captured flag is false, resume leaves the player's own flag as it was.
                if (playWhenReady)
                    player.playWhenReady = playWhenReady
                // Resume reports false and pause or stop reports true, so a true value follows a
                // halt.
                onPlayingChanged(false)
            }

            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                player.playWhenReady = false
                onPlayingChanged(true)
            }

            Lifecycle.Event.ON_DESTROY -> player.release()
            else -> Unit
        }
    }
}
