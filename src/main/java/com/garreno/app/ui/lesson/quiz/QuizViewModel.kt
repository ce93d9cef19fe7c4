/*
 * Turns two inputs into repository requests: setLessonId feeds getLessonDetail, with the id as a
 * string, and postSeenRequest feeds seenLesson. Each switchMap moves to a new source for every
 * input and runs only while its result is observed.
 */
package com.garreno.app.ui.lesson.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.SeenRequest

class QuizViewModel(
    private val repository: ProductsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    var responseDetails: LiveData<*>
        private set
    var seenLessonResult: LiveData<*>
        private set

    private val lessonIdData: MutableLiveData<Int> = MutableLiveData()

    private val seenRequestData: MutableLiveData<SeenRequest> = MutableLiveData()

    init {
        responseDetails = lessonIdData.switchMap { id ->
            repository.getLessonDetail(id.toString())
        }

        seenLessonResult = seenRequestData.switchMap {
            repository.seenLesson(it)
        }
    }

    fun setLessonId(lessonId: Int) {
        // setValue runs on the calling thread, so this must be called from the main thread.
        lessonIdData.value = lessonId
    }

    fun postSeenRequest(request: SeenRequest) {
        seenRequestData.value = request
    }
}
