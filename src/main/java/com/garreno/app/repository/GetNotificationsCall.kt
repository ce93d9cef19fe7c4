/*
 * Calls the repository API's getNotifications each time the object is invoked.
 */
package com.garreno.app.repository

class GetNotificationsCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().getNotifications()
}
