/*
 * Animates the pager to each page number emitted into it, suspending until that scroll animation
 * finishes.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

internal class PageScrollCollector(
    private val pagerState: PagerState
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        pagerState.animateScrollToPage(value)
    }
}
