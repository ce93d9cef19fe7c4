/*
 * Calls the repository API's readAllNotifications when invoked from a coroutine.
 */
package com.garreno.app.repository

class ReadAllNotificationsCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().readAllNotifications()
}
