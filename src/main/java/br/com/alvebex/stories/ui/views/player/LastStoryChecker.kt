/*
 * Handles the group index the pager reports.
 */
package br.com.alvebex.stories.ui.views.player

import com.garreno.app.ui.stories.model.Stories

internal class LastStoryChecker(
    private val stories: List<Stories>,
    private val onLastStory: () -> Unit,
    private val storyIndex: Int,
    private val onSelect: (Boolean) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // The last index is checked first, so if it also equals storyIndex only onLastStory runs.
        // Any other index does nothing.
        if (index == stories.count() - 1) {
            onLastStory()
        } else if (storyIndex == index) {
            onSelect(true)
        }
    }
}
