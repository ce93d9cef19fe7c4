package com.garreno.app.repository

import com.garreno.app.api.Api
import auth.SessionStore
import search.SearchUpdateRequest

class SearchRepository(private val api: Api, private val session: SessionStore) : BaseRepository() {

    fun search(word: String) = apiCall { api.search(word, true) }

    /**
     * This returns Unit, so the result of apiCall is dropped and callers cannot see it.
     */
    fun updateSearch(updateSearchRequest: SearchUpdateRequest){
        apiCall { api.updateSearch(updateSearchRequest) }
    }
}
