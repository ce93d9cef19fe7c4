/*
 * Forwards each tap offset to a two-argument callback together with the pointer input area's
 * width, which is read at the moment of the tap.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapPositionListener(
    private val source: PointerInputScope,
    private val onTap: (Offset, Int) -> Unit
): (Offset) -> Unit{
    override fun invoke(offset: Offset) {
        onTap(
            offset,
            // the width of the pointer input area
            source.size.width
        )
    }

}
