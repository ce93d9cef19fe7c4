/*
 * Exposes responseLiveData, which switchMap derives from a MutableLiveData of SeenRequest by
 * calling repository.seenLesson for each value it receives.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.SeenRequest

class DownloadsByProductViewModel(private val repository: ProductsRepository): ViewModel() {

    val responseLiveData = MutableLiveData<SeenRequest>().switchMap { model ->
        repository.seenLesson(model)
    }
}
