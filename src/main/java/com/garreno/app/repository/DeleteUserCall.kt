/*
 * Invoking the object, from a coroutine, calls the API's deleteUser through the repository.
 */
package com.garreno.app.repository

class DeleteUserCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().deleteUser()
}
