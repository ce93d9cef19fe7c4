/*
 * Passes the RegisterRequest held since construction to the API's createUser call, so each
 * invocation sends the same request.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.RegisterRequest

class CreateUserCall(private val repository: UserRepository, private val request: RegisterRequest) {
    suspend operator fun invoke() = repository.getApi().createUser(request)
}
