/*
 * Handles page changes for one page of the story pager. When the emitted page equals the page it
 * was built for, it writes the story's id into pageCount and its position into currentPageRef,
 * using 0 if the position is missing. A fetch is then considered only if that id is not yet in
 * loadedPages.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

import android.content.Context

import br.com.alvebex.stories.viewmodel.StoriesViewModel

import com.garreno.app.ui.stories.model.StoryItem

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineScope

internal class StoryPageCollector(
    private val page: Int,
    private val story: MutableState<StoryItem>,
    private val scope: CoroutineScope,
    private val pageCount: MutableState<Int>,
    private val currentPageRef: MutableState<Int>,
    private val loadedPages: MutableState<MutableList<Int>>,
    private val viewModel: StoriesViewModel,
    private val context: Context
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == page) {
            val targetPage = story.value.id?.toInt()
            if (targetPage != null) {
                pageCount.value = targetPage
                currentPageRef.value = story.value.position ?: 0
                if (!loadedPages.value.any {  it ==  targetPage} && story.value.viewed == false) {
                    // The fetch is launched in the outer scope, so emit returns without waiting
                    // for the network call. Because viewed must be exactly false, a null viewed
                    // skips the fetch.
                    scope.launch {
                        fetchStoryAndMarkSeen(
                            viewModel,
                            targetPage,
                            context,
                            loadedPages
                        )
                    }
                }
            }
        }
    }
}
