/*
 * Steps the item index forward (true) or back (false) and asks onPageChange to switch groups at
 * the edges.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import com.garreno.app.ui.stories.model.Stories
import kotlinx.coroutines.Job

internal class StoriesUpdateDataListener(
    private val page: Int,
    private val stories: List<Stories>,
    private val onPageChange: (Int) -> Job,
    private val currentPage: MutableState<Int>,
    private val storyCountState: MutableState<Int>,
) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {
        // Moving past the last (or before the first) story switches to the neighbouring page
        if (readPageIndex(currentPage) == readStoriesCount(storyCountState) - 1 && booleanValue) {
            // On the final group, no switch happens.
            if (page < stories.count() - 1) {
                onPageChange(page + 1)
            }
        } else if (readPageIndex(currentPage) == 0 && page > 0 && !booleanValue) {
            onPageChange(page - 1)
        }

        // The index still changes after a switch. Forward clamps to count-1, so with 5 items, 4
        // stays 4. Backward from 0 or 1 gives 0.
        currentPage.value = if (booleanValue) {
            (readStoriesCount(storyCountState) - 1).coerceAtMost(readPageIndex(currentPage) + 1)
        } else {
            (readPageIndex(currentPage) - 1).takeIf { it > 0 } ?: 0
        }
    }
}
