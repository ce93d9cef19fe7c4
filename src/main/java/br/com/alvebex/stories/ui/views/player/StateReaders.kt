package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

/** Reads the page index that the player keeps in a state. */
internal fun readPageIndex(currentPage: MutableState<Int>): Int = currentPage.value

/** Reads the number of stories that the player keeps in a state. */
internal fun readStoriesCount(storyCountState: MutableState<Int>): Int = storyCountState.value

/** Reads the play-when-ready flag that the player keeps in a state. */
internal fun MutableState<Boolean>.readBooleanState(): Boolean = value
