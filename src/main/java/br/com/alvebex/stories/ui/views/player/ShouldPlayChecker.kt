/*
 * Decides whether a given pager page should play.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlin.math.abs

internal class ShouldPlayChecker(
    private val scope: PagerScope,
    private val page: Int,
    private val pagerState: PagerState,
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Under half a page of swipe, the scope's current page decides. Over half, the pager
        // state's page decides. An offset of exactly 0.5 returns false.
        val offset = abs(scope.currentPageOffset)
        return (offset < 0.5 && scope.currentPage == page) ||
            (offset > 0.5 && pagerState.currentPage == page)
    }
}
