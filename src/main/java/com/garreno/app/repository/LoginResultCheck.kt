package com.garreno.app.repository

import com.garreno.app.api.Resource
import com.garreno.persistence.model.LoginRequest

class LoginResultCheck(private val repository: UserRepository, private val request: LoginRequest) : (Resource<Any?>) -> Resource<Any?> {
    override fun invoke(res: Resource<Any?>): Resource<Any?> {
        // Keeps the password used for this login under the "password" key
        repository.getPrefs().putObject(request.password, "password")
        return res
    }
}
