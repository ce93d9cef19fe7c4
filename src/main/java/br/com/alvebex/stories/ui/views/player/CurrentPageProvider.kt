/*
 * Exposes the pager's current page as a function with no arguments, reading it again on every
 * call.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState

internal class CurrentPageProvider(
    private val pagerState: PagerState
): () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
