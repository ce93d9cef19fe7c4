/*
 * Reads the pager's current page each time it is invoked, serving as the source for snapshotFlow.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState

internal class PageIndexProvider(
    private val pagerState: PagerState
): () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
