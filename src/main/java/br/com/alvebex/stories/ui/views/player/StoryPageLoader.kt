package br.com.alvebex.stories.ui.views.player

import Y.B_2

import android.content.Context

import androidx.compose.runtime.snapshotFlow

import br.com.alvebex.stories.viewmodel.StoriesViewModel

import com.garreno.app.ui.stories.model.StoryItem

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.d_2

import p5.t_2

internal suspend fun storyPageLoader(
    pagerState: PagerState,
    page: Int,
    story: B_2<StoryItem>,
    scope: t_2,
    pageCount: B_2<Int>,
    currentPageRef: B_2<Int>,
    loadedPages: B_2<MutableList<Int>>,
    viewModel: StoriesViewModel,
    context: Context
) {
    // Suspends while collecting; each currentPage reading reaches a collector bound to this page,
    // which launches any marking separately.
    d_2.i(
        snapshotFlow(PageIndexProvider(pagerState))
    ).collect(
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
