package lessonquiz

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garreno.app.ui.lesson.quiz.QuizResultFragment
import com.garreno.app.ui.lesson.quiz.question.QuestionFragment
import com.garreno.app.ui.lesson.quiz.quiz_intro.QuizIntroFragment
import com.garreno.persistence.model.QuizPage

/**
 * The quiz pages: the intro, one page per question, then the result. Each page gets its data under
 * the key its fragment reads ("lesson" for the intro, "question" for a question and for the
 * result's lesson).
 */
class QuizPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var pages: ArrayList<QuizPage>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        return when (page.screen_type) {
            QuizPage.SCREEN_TYPE_INTRO -> QuizIntroFragment().apply { arguments = bundleOf("lesson" to page.lesson) }
            QuizPage.SCREEN_TYPE_RESULT -> QuizResultFragment().apply { arguments = bundleOf("question" to page.lesson) }
            else -> QuestionFragment().apply { arguments = bundleOf("question" to page.question) }
        }
    }
}
