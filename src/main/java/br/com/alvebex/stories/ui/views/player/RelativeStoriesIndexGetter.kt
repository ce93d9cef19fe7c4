/*
 * Seeds a Compose state with the current item's position inside the group at storyIndex.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem

internal class RelativeStoriesIndexGetter(
    private val storyItemState: MutableState<StoryItem>,
    private val stories: List<Stories>,
    private val storyIndex: Int,
) : () -> MutableState<Int> {

    /**
     * The item is read once per call. A null id gives -1 without any lookup, and otherwise
     * indexOfStory decides the value.
     */
    override fun invoke(): MutableState<Int> =
        mutableStateOf(storyItemState.value.id?.let { stories[storyIndex].indexOfStory(it) } ?: -1)
}
