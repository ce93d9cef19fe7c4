/*
 * Exposes notifications and readAllResult as LiveData produced by switchMap over two private
 * triggers. Each trigger write re-runs its repository call.
 */
package com.garreno.app.ui.main.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.garreno.app.repository.UserRepository

class NotificationsViewModel(private val repository: UserRepository) : ViewModel() {

    // Trigger interno para forçar reexecução da query
    private val refreshTrigger = MutableLiveData<Boolean>()

    val notifications = refreshTrigger.switchMap {
        repository.getNotifications()
    }

    private val readAllTrigger = MutableLiveData<Boolean>()

    val readAllResult = readAllTrigger.switchMap {
        repository.readAllNotifications()
    }

    /**
     * This always stores false, because the trigger starts empty. The value is ignored, but each
     * assignment notifies switchMap, which calls the repository again.
     */
    fun refreshNotifications() {
        // Simplesmente atualiza o trigger para reexecutar a query
        refreshTrigger.value = refreshTrigger.value == true
    }

    fun markAllRead() {
        readAllTrigger.value = readAllTrigger.value == true
    }
}
