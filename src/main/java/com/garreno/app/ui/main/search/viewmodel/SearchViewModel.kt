/*
 * Holds the search screen's state: the current query, the last results shown, and scroll
 * positions. It asks the repository for results. Each value is mirrored into SavedStateHandle
 * under a "state." key, and init reads those keys back, so the state survives the process being
 * recreated. searchResults follows searchQuery, so results flow only after updateQuery has set a
 * word.
 */
package com.garreno.app.ui.main.search.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.garreno.app.api.Resource
import com.garreno.app.repository.SearchRepository
import com.garreno.app.ui.main.search.model.SearchResponse
import search.SearchUpdateRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SearchViewModel(private val repository: SearchRepository,
                      private val savedStateHandle: SavedStateHandle)
    : ViewModel() {

    private val searchQuery = MutableLiveData<String>()
    var search : SearchResponse? = null
        private set
    private var scrollState = mutableMapOf<Int, Parcelable?>()
    var scrollStateBundle: Bundle = bundleOf()
        private set
    var lastSearch: String? = null
        private set

    init {
        // Reuses a restored map if one exists, otherwise keeps the new empty one. It then writes
        // the map back so the key is always present.
        scrollState = savedStateHandle.get<MutableMap<Int, Parcelable?>>("state.scroll_state") ?: scrollState
        savedStateHandle["state.scroll_state"] = scrollState

        scrollStateBundle = savedStateHandle.get<Bundle>("state.scroll_state_bundle") ?: scrollStateBundle
        savedStateHandle["state.scroll_state_bundle"] = scrollStateBundle

        // Going through setSearch also rewrites "state.search", keeping the field and saved state
        // in step.
        setSearch(savedStateHandle.get<SearchResponse>("state.search"))
        lastSearch = savedStateHandle.get<String>("state.lastsearch")
        savedStateHandle["state.lastsearch"] = lastSearch
    }

    /**
     * Records the word in saved state before setting searchQuery, so lastSearch already holds the
     * word by the time searchResults reacts.
     */
    fun updateQuery(word: String) {
        lastSearch = word
        savedStateHandle["state.lastsearch"] = lastSearch
        searchQuery.value = word

    }

    /**
     * switchMap drops the previous repository LiveData on each new query and follows the one for
     * the latest word. It emits nothing until the first query is set.
     */
    val searchResults = searchQuery.switchMap {
        repository.search(it)
    }

    /**
     * Updates the field and the saved-state key together; passing null clears both.
     */
    fun setSearch(searchResponse : SearchResponse?){
        search = searchResponse
        savedStateHandle["state.search"] = search
    }

    fun updateSearch(b: SearchUpdateRequest) : Unit{
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The call's
        // LiveData runs only while observed: collected until the request has an answer.
        viewModelScope.launch {
            repository.updateSearch(b).asFlow().first { it.status != Resource.Status.LOADING }
        }
    }
}
