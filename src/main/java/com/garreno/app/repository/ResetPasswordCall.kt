/*
 * Sends the RecoveryPasswordRequest held since construction to the API's resetPassword call on
 * each invocation.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.RecoveryPasswordRequest

class ResetPasswordCall(private val repository: UserRepository, private val request: RecoveryPasswordRequest) {
    suspend operator fun invoke() = repository.getApi().resetPassword(request)
}
