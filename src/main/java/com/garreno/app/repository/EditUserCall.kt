/*
 * Sends the User captured at construction to the API's editUser call on each invocation.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.User

class EditUserCall(private val repository: UserRepository, private val user: User) {
    suspend operator fun invoke() = repository.getApi().editUser(user)
}
