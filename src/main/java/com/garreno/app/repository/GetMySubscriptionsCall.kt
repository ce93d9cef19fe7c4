/*
 * Calls the repository API's getMySubscriptions when invoked from a coroutine.
 */
package com.garreno.app.repository

class GetMySubscriptionsCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().getMySubscriptions()
}
