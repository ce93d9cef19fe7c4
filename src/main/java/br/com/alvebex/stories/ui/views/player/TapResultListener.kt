package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

internal class TapResultListener(
    private val onTapResult: (Boolean) -> Unit,
) : (Offset, Int) -> Unit {

    override fun invoke(offset: Offset, index: Int) {
        // A tap on the right half of the given width counts as "forward"
        val onRight = (offset.x >= (index / 2).toFloat())
        onTapResult(onRight)
    }
}
