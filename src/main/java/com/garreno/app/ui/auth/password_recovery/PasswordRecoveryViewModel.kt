/*
 * Turns each submitted RecoveryPasswordRequest into a repository reset call and exposes that
 * call's result as response.
 */
package com.garreno.app.ui.auth.password_recovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.RecoveryPasswordRequest

class PasswordRecoveryViewModel(repository: UserRepository) : ViewModel() {

    private val requests = MutableLiveData<RecoveryPasswordRequest>()

    val response = requests.switchMap { request ->
        repository.resetPassword(request)
    }

    fun submitRequest(recoveryPassword: RecoveryPasswordRequest) {
        // setValue must run on the main thread, and response follows only the newest request.
        requests.value = recoveryPassword
    }
}
