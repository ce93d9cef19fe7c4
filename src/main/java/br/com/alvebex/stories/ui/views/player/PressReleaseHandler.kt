/*
 * Does nothing with the offset; screenTapHandler passes it as the long-press handler.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

internal object PressReleaseHandler : (Offset) -> Unit {
    override fun invoke(offset: Offset) = kotlin.Unit
}
