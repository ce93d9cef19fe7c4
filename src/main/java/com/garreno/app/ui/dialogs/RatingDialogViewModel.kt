/*
 * Turns each submitted rating request into a repository call. switchMap moves to the LiveData for
 * the latest request, so only the newest response reaches observers, and no call is made until
 * submitRating sets a value.
 */
package com.garreno.app.ui.dialogs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.RateLessonRequest

class RatingDialogViewModel(private val repository: ProductsRepository ): ViewModel() {

    /**
     * Holds our current rating details from the user - once we get one
     */
    private val requests: MutableLiveData<RateLessonRequest> = MutableLiveData()

    /**
     * Ratings response
     */
    private var _responseRate = requests.switchMap { request: RateLessonRequest ->
        repository.rateLesson(request)
    }

    val responseRate get() = _responseRate

    fun submitRating(request: RateLessonRequest) {
        // setValue has to run on the main thread; the rating listener calls this from there.
        requests.value = request
    }


}
