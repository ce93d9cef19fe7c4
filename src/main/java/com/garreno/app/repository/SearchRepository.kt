package com.garreno.app.repository

import com.garreno.app.api.Api
import auth.SessionStore
import search.SearchUpdateRequest

class SearchRepository(private val api: Api, private val session: SessionStore) : BaseRepository() {
    /**
     * Login is checked when the request runs, choosing the authenticated or public endpoint.
     */
    fun search(word: String) =
        apiCall({ if (session.isAuthenticated()) api.searchAuth(word) else api.search(word) })

    /**
     * Like search, the result is the LiveData of apiCall; the request goes out once it is observed.
     */
    fun updateSearch(updateSearchRequest: SearchUpdateRequest) =
        apiCall({ if (session.isAuthenticated()) api.updateSearchAuth(updateSearchRequest) else api.updateSearch(updateSearchRequest) })
}
