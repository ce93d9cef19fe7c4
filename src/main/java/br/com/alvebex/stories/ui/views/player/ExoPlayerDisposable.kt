/*
 * Releases the wrapped ExoPlayer when a Compose disposable effect leaves composition, freeing the
 * player.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

class ExoPlayerDisposable(private val player: ExoPlayer) : DisposableEffectResult {

    override fun dispose() = player.release()

}
