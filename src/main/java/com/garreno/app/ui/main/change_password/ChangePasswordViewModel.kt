/*
 * Turns each User passed to postUser into a repository edit request, whose Resource results flow
 * out through userResponse.
 */
package com.garreno.app.ui.main.change_password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.api.Resource
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.User

class ChangePasswordViewModel(repository: UserRepository) : ViewModel() {

    private val userLiveData: MutableLiveData<User> = MutableLiveData()

    /**
     * switchMap starts a new editUser call for each posted user and follows only the latest one's
     * results.
     */
    val userResponse: LiveData<Resource<User>> = userLiveData.switchMap {
        repository.editUser(it)
    }

    fun postUser(user: User) {
        userLiveData.value = user
    }
}
