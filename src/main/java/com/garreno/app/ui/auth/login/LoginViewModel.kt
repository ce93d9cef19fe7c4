/*
 * Turns each submitted LoginRequest into the repository's login result LiveData, which the login
 * screen observes.
 */
package com.garreno.app.ui.auth.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.LoginRequest

class LoginViewModel(private val repository: UserRepository) : ViewModel() {
    private val loginRequest = MutableLiveData<LoginRequest>()
    /**
     * switchMap drops the previous request's source on each new submit; nothing is emitted until
     * the first submitLogin.
     */
    val loginResponse = loginRequest.switchMap { request ->
        repository.login(request)
    }

    fun submitLogin(request: LoginRequest) {
        loginRequest.value = request
    }
}
