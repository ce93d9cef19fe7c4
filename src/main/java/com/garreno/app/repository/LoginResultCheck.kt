package com.garreno.app.repository

import com.garreno.app.api.Resource

class LoginResultCheck(private val repository: UserRepository) : (Resource<Any?>) -> Resource<Any?> {
    override fun invoke(res: Resource<Any?>): Resource<Any?> {
        // No password is kept in plain text: one that an earlier login stored under the
        // "password" key is removed
        repository.getPrefs().removeValue("password")
        return res
    }
}
