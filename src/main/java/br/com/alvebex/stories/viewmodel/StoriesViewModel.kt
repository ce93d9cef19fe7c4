/*
 * Holds story UI state in a StateFlow and forwards story actions to the remote source. A delete
 * marks the state as loading, waits for the response, then stores whether it succeeded.
 */
package br.com.alvebex.stories.viewmodel

import androidx.lifecycle.ViewModel
import app.story.StoryRemoteSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody
import retrofit2.Response
import model.StoriesUiState

class StoriesViewModel(
    private val repository: StoryRemoteSource
) : ViewModel() {

    private val _uiState = MutableStateFlow(StoriesUiState(false, false))
    val uiState = _uiState.asStateFlow()

    /**
     * Despite its name, this asks the repository to mark the story as seen and hands back the raw
     * response.
     */
    suspend fun fetchStory(id: Int): Response<ResponseBody> = repository.markStorySeen(id = id)

    suspend fun deleteStory(id: Int) {
        // If the repository call throws, the exception propagates and this loading state stays as
        // set here.
        _uiState.update { currentState -> currentState.copy(isLoading = true) }
        val response = repository.deleteStory(id = id)
        _uiState.update { currentState ->
            val viewed = response.isSuccessful
            currentState.copy(false, isDeleted = viewed)
        }
    }
}
