package app.compose.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import app.compose.runtime.DisposableResult

class RegistryDisposable(
    private val registration: SaveableStateRegistry.Entry
) : DisposableResult {
    /**
     * Unregisters the entry so the registry stops collecting its value on save.
     */
    override fun dispose() {
        registration.unregister()
    }
}
