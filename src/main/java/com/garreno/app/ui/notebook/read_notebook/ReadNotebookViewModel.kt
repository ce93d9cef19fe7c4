/*
 * Exposes a TV-connect request as LiveData: switchMap calls userRepository.connectTv with each id
 * set on _id and the session's user id as a string, and responseConnect follows the newest call.
 */
package com.garreno.app.ui.notebook.read_notebook

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import auth.SessionStore
import com.garreno.app.repository.UserRepository

class ReadNotebookViewModel(
    userRepository: UserRepository,
    sessionStore: SessionStore,
) : ViewModel() {

    private val _id = MutableLiveData<String>()

    val responseConnect = _id.switchMap { id ->
        userRepository.connectTv(id, sessionStore.getUserId().toString())
    }
}
