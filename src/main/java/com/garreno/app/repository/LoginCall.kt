/*
 * Sends the LoginRequest held since construction to the API's login call.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.LoginRequest

class LoginCall(private val repository: UserRepository, private val request: LoginRequest) {
    suspend operator fun invoke() = repository.getApi().login(request)
}
