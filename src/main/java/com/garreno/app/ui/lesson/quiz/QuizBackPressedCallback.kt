/*
 * Routes the system back press to the quiz's exit confirmation, and is enabled from creation.
 */
package com.garreno.app.ui.lesson.quiz

import androidx.activity.OnBackPressedCallback

class QuizBackPressedCallback(
    private val quizFragment: QuizFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        quizFragment.confirmExit()
    }
}
