package com.garreno.persistence.model

/**
 * Body of POST app/login.
 */
data class LoginRequest(
    var email: String? = null,
    var password: String? = null
)
