/*
 * Turns two inputs into repository requests. Each new terms value starts a getTerms load, and each
 * change of the accepted flag starts an acceptTerms call. Both results are exposed as LiveData
 * with private setters.
 */
package com.garreno.app.ui.terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.UserRepository

class TermsViewModel(repository: UserRepository) : ViewModel() {

    private val termsInput = MutableLiveData<String>()

    var termsResult = termsInput.switchMap {
        repository.getTerms(it)
    }
        private set

    private val acceptedFlag = MutableLiveData<Boolean>()

    var acceptResult = acceptedFlag.switchMap {
        repository.acceptTerms()
    }
        private set

    fun toggleAccepted() {
        // A null value counts as false, so the first call sets true and the next sets false.
        acceptedFlag.value = acceptedFlag.value != true
    }

    fun setTerms(termsUrl: String) {
        termsInput.value = termsUrl
    }
}
