/*
 * Seeds a Compose state with what countViewedStories returns for the group at storyIndex.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories

internal class CurrentStoriesIndexGetter(
    private val stories: List<Stories>,
    private val storyIndex: Int,
) : () -> MutableState<Int> {

    /**
     * Each call creates a new state, and a storyIndex out of range throws.
     */
    override fun invoke(): MutableState<Int> =
        mutableStateOf(stories[storyIndex].countViewedStories())
}
