/*
 * Turns each resend trigger into a repository call for a new confirmation e-mail, and
 * resendResponse emits only while it is observed.
 */
package com.garreno.app.ui.main.email_confirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.UserRepository

class EmailConfirmationViewModel(
    val repository: UserRepository
) : ViewModel() {

    private val resendLiveData = MutableLiveData<Boolean>()

    var resendResponse =
        resendLiveData.switchMap {
            repository.resendConfirmationEmail()
        }
        private set

    /**
     * Toggles null, then false, then true, and so on, so each call is a new value that starts a
     * fresh repository call.
     */
    fun triggerResend() {
        this.resendLiveData.value = this.resendLiveData.value == false
    }

}
