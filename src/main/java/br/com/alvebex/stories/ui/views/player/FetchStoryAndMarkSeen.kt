/*
 * Fetches one story through the view model. Only when the response is successful does it record
 * the page as loaded and broadcast that the story was seen.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

import android.content.Context

import br.com.alvebex.stories.viewmodel.StoriesViewModel

internal suspend fun fetchStoryAndMarkSeen(
    viewModel: StoriesViewModel,
    targetPage: Int,
    context: Context,
    loadedPages: MutableState<MutableList<Int>>
){
    val response = viewModel.fetchStory(targetPage)
    if (response.isSuccessful) {
        loadedPages.value.add(targetPage)
        sendStorySeenBroadcast(context, targetPage)
    }
}
