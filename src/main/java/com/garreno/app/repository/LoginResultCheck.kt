package com.garreno.app.repository

import com.garreno.app.api.Resource
import com.garreno.persistence.model.LoginRequest

class LoginResultCheck(private val repository: UserRepository, private val request: LoginRequest) : (Resource<Any?>) -> Resource<Any?> {
    override fun invoke(res: Resource<Any?>): Resource<Any?> {
        // No password is kept in plain text: one that an earlier login stored under the
        // "password" key is removed
        repository.getPrefs().removeValue("password")
        return res
    }
}
