/*
 * Removes a saveable-state registry entry when the Compose effect that holds it is disposed.
 */
package app.compose.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.DisposableEffectResult

class RegistryDisposable(
    private val registration: SaveableStateRegistry.Entry
) : DisposableEffectResult {
    override fun dispose() {
        registration.unregister()
    }
}
