/*
 * Seeds a Compose state with the item count of lastStories for the group at storyIndex.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories

internal class StoriesCountGetter(
    private val stories: List<Stories>,
    private val storyIndex: Int,
) : () -> MutableState<Int> {

    /**
     * The size is read once, when the getter is invoked.
     */
    override fun invoke(): MutableState<Int> =
        mutableStateOf(stories[storyIndex].lastStories.size)
}
