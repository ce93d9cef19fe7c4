package com.garreno.app.ui.main.my_purchases.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.garreno.app.repository.ProductsRepository

class MyPurchasesViewModel(private val repository: ProductsRepository) : ViewModel() {

    // Trigger de refresh interno para reexecução da query
    private val refreshTrigger = MutableLiveData<Boolean>()

    // Utilizar switchMap para que a query seja reexecutada quando o trigger é atualizado
    val purchases =
        refreshTrigger.switchMap {
            // Reruns the query on each trigger update; purchases emits nothing until
            // refreshPurchases is first called.
            repository.getMyPurchases()
        }

    fun refreshPurchases() {
        refreshTrigger.value = true
    }
}
