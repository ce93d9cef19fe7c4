/*
 * Contract for reading a VectorProperty value, given a caller-supplied default.
 */
package app.vector.node

import androidx.compose.ui.graphics.vector.VectorProperty

internal interface ValueReader {
    fun <T> read(key: VectorProperty<T>, default: T): T
}
