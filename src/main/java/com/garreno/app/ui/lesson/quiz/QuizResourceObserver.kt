/*
 * Drives the quiz screen from lesson-loading results by treating each emitted value as a Resource
 * and branching on its status. SUCCESS hands the Lesson to QuizFragment.populateQuiz. LOADING
 * shows the loading view and hides the next button. ERROR shows a short red-backed snackbar on the
 * pager and hides both views.
 */
package com.garreno.app.ui.lesson.quiz

import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Lesson
import com.google.android.material.snackbar.Snackbar

internal class QuizResourceObserver(private val quizFragment: QuizFragment): Observer<Any?> {
    override fun onChanged(o: Any?) {
        (o as Resource<*>).let { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    (resource.consumeData() as Lesson?)?.run {
                        quizFragment.populateQuiz(this)
                    }
                }

                Resource.Status.LOADING -> {
                    quizFragment.binding.loading.isVisible = true
                    quizFragment.binding.nextBtn.isVisible = false
                }

                Resource.Status.ERROR -> {
                    Snackbar.make(
                        quizFragment.binding.pager,
                        "Não foi possível carregar o questionário. Tente mais tarde.",
                        Snackbar.LENGTH_SHORT
                    ).apply {
                        // The colour is resolved through the pager's context, so it follows that
                        // view's theme.
                        view.setBackgroundColor(
                            getColor(
                                quizFragment.binding.pager.context,
                                R.color.snackbar_error
                            )
                        )
                    }.show()
                    quizFragment.binding.loading.isVisible = false
                    quizFragment.binding.nextBtn.isVisible = false
                }
            }
        }
    }
}
