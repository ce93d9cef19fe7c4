/*
 * Suspends while the pager animates to the stored page, so it needs a coroutine.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState

internal class ChangePageSuspend(
    private val pagerState: PagerState,
    private val page: Int,
) {

    suspend fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
