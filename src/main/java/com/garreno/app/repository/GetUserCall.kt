/*
 * Calls the repository API's getUser each time the object is invoked.
 */
package com.garreno.app.repository

class GetUserCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().getUser()
}
