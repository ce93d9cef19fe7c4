/*
 * Calls the API's resendConfirmationEmail, passing a new User built with no arguments.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.User

class ResendConfirmationEmailCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().resendConfirmationEmail(User())
}
