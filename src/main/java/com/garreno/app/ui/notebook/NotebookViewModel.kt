/*
 * Each time the loading flag is set, switchMap asks the repository for the notebook again and
 * exposes that result through notebooks.
 */
package com.garreno.app.ui.notebook

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.UserRepository

class NotebookViewModel(repository: UserRepository) : ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    val notebooks = loading.switchMap {
        repository.getNotebook()
    }

    fun toggleLoading() {
        loading.value = !(loading.value ?: false)
    }
}
