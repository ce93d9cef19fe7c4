/*
 * Forwards an offset and an index unchanged to the wrapped callback.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

internal class PageContentLambda(
    private val content: (Offset, Int) -> Unit,
) : (Offset, Int) -> Unit {

    override fun invoke(offset: Offset, index: Int) {
        content(offset, index)
    }
}
