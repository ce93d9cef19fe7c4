package com.garreno.app.ui.main.profile.my_subscriptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.UserRepository

class MySubscriptionViewModel(
    private val repository: UserRepository
) : ViewModel() {

    /**
     * Only setting this matters, since the Boolean value itself is never read.
     */
    private val refreshTrigger = MutableLiveData<Boolean>()
    
    // Queries the repository again each time refreshTrigger is set
    val subscriptions = refreshTrigger.switchMap {
        repository.getMySubscriptions()
    }

    /**
     * Reruns the query even if the value set is unchanged.
     */
    fun refresh() {
        refreshTrigger.value = true
    }
}
