package com.garreno.app.ui.stories.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The viewer opens a group at its first story not yet seen, or at the start when all were seen. */
class StoriesTest {

    private fun story(viewed: Boolean?) = StoryItem(1, null, null, null, null, null, viewed, null, StoryItem.StoryType.IMAGE)

    private fun group(vararg viewed: Boolean?) =
        Stories(1, "Ana", null, null, null, null, null, arrayListOf(*viewed.map { story(it) }.toTypedArray()))

    @Test
    fun startsAtFirstUnseenStory() {
        assertEquals(2, group(true, true, false, false).countViewedStories())
    }

    @Test
    fun startsAtTheBeginningWhenAllWereSeen() {
        assertEquals(0, group(true, true).countViewedStories())
        assertEquals(0, group().countViewedStories())
    }
}
