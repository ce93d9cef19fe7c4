package search

/**
 * Body of POST app/search/update[/auth]: the search result the user opened, type "lesson" or
 * "product".
 */
data class SearchUpdateRequest(
    var type: String,
    var id: String
)
