/*
 * Turns "lesson seen" requests into a response stream: each SeenRequest set on _seen is passed to
 * repository.seenLesson, and switchMap makes responseSeenLesson follow the LiveData from the
 * latest request.
 */
package com.garreno.app.ui.pspdf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.SeenRequest

class PSPDFViewModel(
    var repository: ProductsRepository,
    userRepository: UserRepository,
) : ViewModel() {

    private val _seen = MutableLiveData<SeenRequest>()

    val responseSeenLesson = _seen.switchMap { request ->
        repository.seenLesson(request)
    }
}
