/*
 * Removes a lifecycle observer from its owner when the Compose effect that added it is disposed.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() =
        owner.lifecycle.removeObserver(lifecycleObserver)

}
