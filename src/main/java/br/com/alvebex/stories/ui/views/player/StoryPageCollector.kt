package br.com.alvebex.stories.ui.views.player

import Y.B_2

import android.content.Context

import br.com.alvebex.stories.viewmodel.StoriesViewModel

import com.garreno.app.ui.stories.model.StoryItem

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.launch

import p5.t_2

internal class StoryPageCollector(
    private val page: Int,
    private val story: B_2<StoryItem>,
    private val scope: t_2,
    private val pageCount: B_2<Int>,
    private val currentPageRef: B_2<Int>,
    private val loadedPages: B_2<MutableList<Int>>,
    private val viewModel: StoriesViewModel,
    private val context: Context
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Acts only when the emitted page equals this collector's page.
        if (value == page) {
            val targetPage = story.value.id?.toInt()
            // A null id skips every update below.
            if (targetPage != null) {
                pageCount.value = targetPage
                currentPageRef.value = story.value.position ?: 0
                // Requires seen to be exactly false, so a null seen never triggers marking.
                if (!loadedPages.value.any {  it ==  targetPage} && story.value.seen == false) {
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
