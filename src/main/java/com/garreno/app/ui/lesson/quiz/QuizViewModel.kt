package com.garreno.app.ui.lesson.quiz

import androidx.lifecycle.F_2
import androidx.lifecycle.K_2
import androidx.lifecycle.L_2
import androidx.lifecycle.w_2
import androidx.lifecycle.x_2
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.SeenRequest

class QuizViewModel(
    private val repository: ProductsRepository,
    savedStateHandle: F_2
) : L_2() {
    var responseDetails: w_2<*>
        private set
    var seenLessonResult: w_2<*>
        private set

    private val lessonIdData: x_2<Int> = x_2()

    private val seenRequestData: x_2<SeenRequest> = x_2()

    init {
        // Each new lesson id starts a fresh detail request, with the id passed as a string.
        responseDetails = K_2.a(lessonIdData) { id ->
            repository.getLessonDetail(id.toString())
        }

        // Every posted SeenRequest goes to seenLesson, including repeats.
        seenLessonResult = K_2.a(seenRequestData) {
            repository.seenLesson(it)
        }
    }

    fun setLessonId(lessonId: Int) {
        lessonIdData.n(lessonId)
    }

    fun postSeenRequest(request: SeenRequest) {
        seenRequestData.n(request)
    }
}
