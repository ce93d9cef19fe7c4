/*
 * Tap-position handler that ignores its offset and does nothing.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

internal object PressEndHandler: (Offset) -> Unit {
    override fun invoke(offset: Offset) = kotlin.Unit
}
