package com.garreno.app.repository

import com.garreno.app.api.Api
import search.SearchUpdateRequest

class SearchRepository internal constructor(
    private val api: Api,
    private val session: Session
) : BaseRepository() {
    /**
     * Login is checked when the request runs, choosing the authenticated or public endpoint.
     */
    fun search(queryNormal: String) =
        apiCall({ if (session.isLoggedIn()) api.searchAuth(queryNormal) else api.search(queryNormal) })

    fun updateSearch(request: SearchUpdateRequest) =
        apiCall({ if (session.isLoggedIn()) api.updateSearchAuth(request) else api.updateSearch(request) })

}
