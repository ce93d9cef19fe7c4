package com.garreno.app.repository

import com.garreno.app.api.Resource
import com.garreno.persistence.model.LoginRequest

class LoginResultCheck(private val repository: UserRepository, private val request: LoginRequest) : (Resource) -> Resource {
    override fun invoke(res: Resource): Resource {
        // Keeps the password used for this login under the "password" key
        repository.getPrefs().save(request.password, "password")
        return res
    }
}
