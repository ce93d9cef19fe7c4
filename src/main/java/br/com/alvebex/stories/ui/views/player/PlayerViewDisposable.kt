/*
 * On dispose, detaches the player from the view without releasing the player.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ui.StyledPlayerView

class PlayerViewDisposable(private val playerView: StyledPlayerView) :
    DisposableEffectResult {

    override fun dispose() {
        playerView.player = null
    }

}
