package app.vector.node

import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffectResult

/**
 * Adapts a Composition to DisposableEffectResult; dispose forwards straight to handle.
 */
class DisposableWrapper(private val handle: Composition) :
    DisposableEffectResult {
    override fun dispose() {
        handle.dispose()
    }
}
