/*
 * Turns each submitted code into a TV connection request. Setting query makes switchMap call
 * connectTv with the code and the session user id, and exposes the result as connectionResponse.
 */
package com.garreno.app.ui.main.cast_tv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import auth.SessionStore
import com.garreno.app.api.Resource
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.TVConnectionResponse

class CastTVViewModel(
    userRepository: UserRepository,
    session: SessionStore
) : ViewModel() {

    private val query = MutableLiveData<String>()
    var connectionResponse: LiveData<Resource<TVConnectionResponse>> =
        query.switchMap { code ->
            val userId = session.getUserId().toString()
            userRepository.connectTv(code, userId)
        }
        private set

    fun setQuery(newCode: String) {
        query.value = newCode
    }
}
