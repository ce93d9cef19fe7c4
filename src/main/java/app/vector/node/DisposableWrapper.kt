package app.vector.node

import runtime.Disposable
import runtime.DisposableResult

/**
 * Adapts a Disposable to DisposableResult; dispose forwards straight to handle.
 */
class DisposableWrapper(private val handle: Disposable) :
    DisposableResult {
    override fun dispose() {
        handle.dispose()
    }
}
