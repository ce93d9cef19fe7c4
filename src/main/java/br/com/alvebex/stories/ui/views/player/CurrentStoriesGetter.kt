/*
 * Builds a Compose state holding the item at the current page within the group at storyIndex.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem

internal class CurrentStoriesGetter(
    private val stories: List<Stories>,
    private val storyIndex: Int,
    private val currentPage: MutableState<Int>,
) : () -> MutableState<StoryItem> {

    /**
     * Each call creates a new state from a snapshot. Both indexes must be in range, or the list
     * lookup throws.
     */
    override fun invoke(): MutableState<StoryItem> =
        mutableStateOf(stories[storyIndex].lastStories[readPageIndex(currentPage)])
}
