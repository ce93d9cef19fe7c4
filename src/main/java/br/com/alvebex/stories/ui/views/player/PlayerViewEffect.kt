/*
 * Effect body whose setup does nothing; its only job is to return a disposable that clears the
 * view's player.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.android.exoplayer2.ui.StyledPlayerView

internal class PlayerViewEffect(private val playerView: StyledPlayerView) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return PlayerViewDisposable(playerView)
    }

}
