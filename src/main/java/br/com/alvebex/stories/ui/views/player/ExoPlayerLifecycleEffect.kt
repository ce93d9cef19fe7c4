/*
 * Builds the body of a Compose disposable effect that binds an ExoPlayer to a lifecycle owner. On
 * each run it creates an observer that writes playback changes into the shared state, registers
 * it, and returns a disposable that unregisters it when the effect leaves.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer

internal class ExoPlayerLifecycleEffect(
    private val exoPlayer: ExoPlayer,
    private val lifecycleOwner: LifecycleOwner,
    private val playWhenReadyState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The observer keeps the boolean read here for its whole life, so later changes to the
        // state only take effect when the effect runs again.
        val lifecycleObserver =
            ExoPlayerLifecycleObserver(
                exoPlayer,
                { playWhenReadyState.value = it },
                playWhenReadyState.readBooleanState(),
            )
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return LifecycleObserverDisposable(
            lifecycleOwner,
            lifecycleObserver
        )
    }

}
