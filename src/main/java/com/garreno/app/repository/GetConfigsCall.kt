/*
 * Calls the repository API's getConfigs when invoked from a coroutine.
 */
package com.garreno.app.repository

class GetConfigsCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().getConfigs()
}
