/*
 * Adapts a two-argument tap callback into a one-argument handler by supplying the page number
 * fixed at construction.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

internal class PageTapListener(
    private val page: Int,
    private val onTap: (Offset, Int) -> Unit
): (Offset) -> Unit{
    override fun invoke(offset: Offset) {
        onTap(
            offset,
            page
        )
    }

}
