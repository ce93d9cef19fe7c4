/*
 * Wraps a result as a status, optional data, an optional ErrorResponse and mutable extras, with
 * read-once access through a single flag.
 */
package com.garreno.app.api

import com.garreno.persistence.model.ErrorResponse

class Resource<out T>(
    val status: Status,
    val data: T?,
    val error: ErrorResponse?,
    var extras: HashMap<String, Any?>?
) {
     /**
      * Both consume methods share this flag, so after either one runs, both return null.
      */
     private var consumed = false

    // Returns the data only once; later calls (of either consume method) get null.
    fun consumeData(): T? {
        if (consumed) {
            return null
        } else {
            consumed = true
            return data
        }
    }

    fun consumeError(): ErrorResponse? {
        if (consumed) {
            return null
        } else {
            consumed = true
            // When no error is stored, a default ErrorResponse is returned so the first caller
            // never gets null.
            return error ?: ErrorResponse()
        }
    }

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object ResourceFactory {
        /**
         * The cached data rides along with LOADING; error and extras stay null.
         */
        fun <T> loading(cachedData: T? = null) = Resource<T>(Status.LOADING, cachedData, null, null)
    }
}
