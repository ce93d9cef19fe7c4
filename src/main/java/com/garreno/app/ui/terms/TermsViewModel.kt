package com.garreno.app.ui.terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.garreno.app.repository.UserRepository

class TermsViewModel(repository: UserRepository) : ViewModel() {

    private val termsInput = MutableLiveData<String>()

    var termsResult = Transformations.a(termsInput) {
        repository.getTerms(it)
    }
        private set

    private val acceptedFlag = MutableLiveData<Boolean>()

    var acceptResult = Transformations.a(acceptedFlag) {
        repository.acceptTerms()
    }
        private set

    fun toggleAccepted() {
        // A null flag counts as false, so the first call sets true and later calls alternate.
        acceptedFlag.n(acceptedFlag.value != true)
    }

    /**
     * This value feeds termsInput, the source of termsResult.
     */
    fun setTerms(termsUrl: String) {
        termsInput.n(termsUrl)
    }
}
