/*
 * Pairs an authentication state with a value of any type, possibly null.
 */
package com.garreno.app.api

class AuthResource<T>(
    val status: AuthStatus,
    val data: T?
) {
    enum class AuthStatus {
        AUTHENTICATED,
        ERROR,
        LOADING,
        NOT_AUTHENTICATED
    }
}
