/*
 * Watches the pager's current page on behalf of one page of the story pager and passes each change
 * to a StoryPageCollector built with the same state and view model.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

import android.content.Context

import androidx.compose.runtime.snapshotFlow

import br.com.alvebex.stories.viewmodel.StoriesViewModel

import com.garreno.app.ui.stories.model.StoryItem

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.distinctUntilChanged

import kotlinx.coroutines.CoroutineScope

internal suspend fun storyPageLoader(
    pagerState: PagerState,
    page: Int,
    story: MutableState<StoryItem>,
    scope: CoroutineScope,
    pageCount: MutableState<Int>,
    currentPageRef: MutableState<Int>,
    loadedPages: MutableState<MutableList<Int>>,
    viewModel: StoriesViewModel,
    context: Context
) {
    // snapshotFlow re-reads the pager's page whenever its snapshot state changes, and
    // distinctUntilChanged drops repeated values, so a move from 2 to 3 is delivered once. The
    // call suspends for as long as the collection runs.
    snapshotFlow(PageIndexProvider(pagerState)).distinctUntilChanged().collect(
        StoryPageCollector(
            page,
            story,
            scope,
            pageCount,
            currentPageRef,
            loadedPages,
            viewModel,
            context
        )
    )
}
