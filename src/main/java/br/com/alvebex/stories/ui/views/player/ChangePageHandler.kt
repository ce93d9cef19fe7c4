/*
 * Starts an animated pager scroll to a requested page in the held coroutine scope and returns its
 * Job.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ChangePageHandler(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : (Int) -> Job {

    /**
     * Returns without waiting for the animation to finish.
     */
    override fun invoke(page: Int): Job = scope.launch {
        ChangePageSuspend(pagerState, page).invoke()
    }
}
