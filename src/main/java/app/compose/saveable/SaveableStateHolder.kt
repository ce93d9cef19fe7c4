package app.compose.saveable

import androidx.compose.runtime.Composer
import app.functions.Function2

/**
 * Holds saved states grouped by key.
 */
interface SaveableStateHolder {
    /**
     * Provides the states saved under [key] to [content].
     */
    fun SaveableStateProvider(key: Any, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int)

    /**
     * Removes the states saved under the given [key].
     */
    fun removeState(key: Any)
}
