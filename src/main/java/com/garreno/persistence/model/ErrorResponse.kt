package com.garreno.persistence.model

/**
 * An API error: the "msg" of the error body, if any, and the HTTP status.
 */
data class ErrorResponse(
    var errorMsg: String? = null,
    var statusCode: Int? = null
)
