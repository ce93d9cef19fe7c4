/*
 * Drives a paged lesson quiz: an intro page, one page per question and a closing result page,
 * shown in a ViewPager2 that only the next button can move. The view model loads lesson detail
 * once setLessonId is called, and populateQuiz then appends the question and result pages behind
 * the intro. onNextClick and the page-change callback share currentPosition, progress and the next
 * button's state. The callback sets the title, icon, button label and progress when a page is
 * selected, and each progress change is posted to the view model as a seen request. Leaving from
 * the intro or result page pops straight back with a fragment result, while leaving from a
 * question page asks for confirmation first.
 */
package com.garreno.app.ui.lesson.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.QuizFragmentBinding
import com.garreno.app.ui.lesson.quiz.question.QuestionFragment
import com.garreno.persistence.model.Answer
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.QuizPage
import com.garreno.persistence.model.SeenRequest
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import lessonquiz.QuizFragmentArgs
import lessonquiz.QuizPagerAdapter
import app.listeners.SimpleDialogListener
import timber.log.Timber
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.helpers.MediaUtils
import androidx.fragment.app.setFragmentResult
import java.lang.ref.WeakReference

class QuizFragment : BaseFragment() {

    companion object {
        /**
         * Index of the intro page and also the starting value of currentPosition, so the pager's
         * first selection of page 0 is skipped by the callback.
         */
        const val INITIAL_POSITION = 0

        // Handles the next button: advances past the intro, leaves on the result page,
        // otherwise checks the current answer or moves on once the explanation is shown.
        fun onNextClick(quiz: QuizFragment) {
            val position = quiz.binding.pager.currentItem

            if (position == 0) {
                quiz.goToNextPage()
                return
            }

            // With only the intro loaded the count is 1, so this index is 0, but position 0 has
            // already returned above; with no adapter it is -1 and never matches.
            if (position == (quiz.adapter?.itemCount ?: 0) - 1) {
                quiz.confirmExit()
                return
            }

            // The cast expects currentPage, set through setCurrentPage, to hold the question
            // fragment on screen.
            val questionFragment =  quiz.currentPage?.get() as QuestionFragment

            // The first press on a question checks the answer; a press after the explanation is
            // shown moves on.
            if (questionFragment.explanationShown) {
                quiz.goToNextPage()
            } else {
                val questionFragment =  quiz.currentPage?.get() as QuestionFragment
                val answer = questionFragment.selectedAnswer.value as Answer?

                val rightAnswer = answer?.right_answer ?: false
                // No selection counts as a wrong answer. A right answer relabels the button and
                // enables it so the next press advances, while a wrong one keeps it disabled under
                // the check label.
                if (rightAnswer) {
                    quiz.binding.nextBtn.text = "Próxima"

                    quiz.setNextEnabled(true)
                } else {
                    quiz.binding.nextBtn.text = "Verificar resposta"

                    quiz.setNextEnabled(false)
                }

                val questionFragment2 = quiz.currentPage?.get() as QuestionFragment

                // The explanation is shown in both cases and is told whether the answer was right.
                questionFragment2.showExplanation(rightAnswer)
            }
        }
    }

    private val navArgs by navArgs<QuizFragmentArgs>()
    private val viewModel by viewModel<QuizViewModel>()

    /**
     * A weak reference, so this field does not keep the child fragment reachable; it is cleared in
     * onDestroyView.
     */
    private var currentPage: WeakReference<Fragment>? = null
    private var adapter: QuizPagerAdapter? = null
    /**
     * Last page handled by pageChangeCallback; it filters repeat selections and decides in
     * confirmExit whether to ask before leaving.
     */
    private var currentPosition = INITIAL_POSITION

    /**
     * Last percentage sent through reportSeenProgress, compared against to avoid reposting an
     * unchanged value.
     */
    private var progress = 0
    private var lesson: Lesson? = null

    /**
     * Cast of the base class's viewBinding; usable once onCreateView has assigned it.
     */
    val binding: QuizFragmentBinding
        get() = viewBinding as QuizFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Horizontal shared-axis transitions of 300 ms, forward when entering and backward on
        // return.
        val enter = MaterialSharedAxis(MaterialSharedAxis.X, true)
        enter.duration = 300
        enterTransition = enter
        val exit = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exit.duration = 300
        returnTransition = exit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = QuizFragmentBinding.inflate(inflater, container, false)
        viewBinding = b

        return binding.root
    }

    override fun onDestroyView() {
        // Unregistered before the view goes, since the callback reads binding.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)

        currentPage?.clear()

        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        val toolbar = binding.appBar.toolbar as MaterialToolbar

        setupToolbar(toolbar, "Questionário")

        val questionDetailObserver = QuizResourceObserver(this)
        val observer = Observer<Any> {  }

        // The empty observer keeps seenLessonResult active, because a switchMap result only
        // subscribes to its source, and so only runs repository.seenLesson, while it is observed.
        viewModel.seenLessonResult.observe(viewLifecycleOwner, observer)
        viewModel.responseDetails.observe(viewLifecycleOwner, questionDetailObserver)

        binding.nextBtn.setOnClickListener { onNextClick(this) }
        (binding.appBar.toolbar as MaterialToolbar).setNavigationOnClickListener {
            confirmExit()
        }

        // Tied to viewLifecycleOwner, so back presses reach confirmExit only while this view
        // exists.
        val onBackPressedCallback = QuizBackPressedCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        lesson = navArgs.lesson

        // Both observers are attached before the id is set, so the detail request starts as soon
        // as the id arrives; a null lesson requests id 0.
        viewModel.setLessonId(lesson?.id ?: 0)

        // The pager's first selection of page 0 equals currentPosition and is skipped by the
        // callback, so the starting 0 is reported here.
        reportSeenProgress(0)

        val pageIntro = QuizPage(
            "INTRO",
            lesson,
            null
        )

        // Starts with the intro alone; populateQuiz later appends the questions and the result
        // page.
        adapter = QuizPagerAdapter(
            childFragmentManager,
            lifecycle,
            arrayListOf(pageIntro)
        )

        binding.pager.adapter = adapter
        // Swipes are off, so pages change only through goToNextPage.
        binding.pager.isUserInputEnabled = false
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Repeat selections of the same page are ignored, so progress is not reposted.
            if (currentPosition == position) {
                return
            }

            if (position == INITIAL_POSITION) {
                val toolbar = binding.appBar.toolbar as MaterialToolbar

                toolbar.title = "Questionário"

                binding.icon.setImageResource(R.drawable.bg_quiz_result_partial)

                progress = 0

                reportSeenProgress(progress)
            } else {
                // The last page is the result page, which always reports 100.
                if (position == (adapter?.itemCount ?: 0) - 1) {
                    binding.icon.setImageResource(R.drawable.bg_quiz_result_correct)

                    val toolbar = binding.appBar.toolbar as MaterialToolbar

                    toolbar.title = ""
                    binding.nextBtn.text = "Ok"

                    setNextEnabled(true)

                    progress = 100
                    reportSeenProgress(progress)
                } else {

                    binding.icon.setImageResource(R.drawable.bg_quiz_result_partial)

                    val toolbar = binding.appBar.toolbar as MaterialToolbar
                    // Question pages sit at indexes 1 to total, so the position is also the
                    // question number.
                    val total = lesson?.questions_count ?: 0

                    toolbar.title = "Questão $position de $total"

                    binding.nextBtn.text = "Verificar resposta"

                    setNextEnabled(false)

                    // Example: position 2 of 3 gives 66.67, which rounds to 67 before roundToTens;
                    // a report is sent only when the result differs from progress.
                    val step = position.toFloat() / total * 100.0f
                    val roundStep = MediaUtils.roundToTens(step.roundToInt())

                    if (roundStep != progress) {
                        // Logs only when a Timber tree is planted.
                        if (Timber.treeCount() > 0) {
                            Timber.d("new_step = $roundStep")
                        }

                        progress = roundStep
                        reportSeenProgress(roundStep)
                    }
                }
            }

            currentPosition = position
        }
    }

    fun goToNextPage() {
        val nextPos = binding.pager.currentItem + 1

        // Does nothing on the last page, or while no page follows the current one.
        if (nextPos < (adapter?.itemCount ?: 0)) {
            binding.pager.setCurrentItem(nextPos, true)
        }
    }

    fun setNextEnabled(enabled: Boolean) {
        binding.nextBtn.isEnabled = enabled
        // The disabled state is also shown by dimming the button to 35% opacity.
        binding.nextBtn.alpha =  if (enabled) 1.0f else 0.35f
    }

    fun setCurrentPage(fragment: Fragment) {
        currentPage = WeakReference(fragment)
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    fun populateQuiz(lesson: Lesson) {
        if ((lesson.questions?.count() ?: 0) > 0 ) {
            val questionPages = (lesson.questions ?: listOf()).map {
                QuizPage(
                    "QUESTION",
                    null,
                    it
                )
            }

            // Keeps the existing pages, normally just the intro, in front.
            val pages = adapter?.pages ?: arrayListOf()
            val tempPages = arrayListOf<QuizPage>()

            tempPages.addAll(pages)
            tempPages.addAll(questionPages)

            val pageResult = QuizPage(
                "RESULT",
                this.lesson,
                null
            )

            tempPages.add(pageResult)

            adapter?.pages = tempPages
            // Example: three questions give INTRO, three QUESTION pages and RESULT, five pages in
            // all, so four items are announced as inserted from index 1.
            adapter?.notifyItemRangeInserted(1, tempPages.count() - 1)

            binding.loading.visibility = View.GONE

            binding.nextBtn.visibility = View.VISIBLE
        } else {
            // With no questions the loader is hidden and the next button removed, leaving the
            // toolbar and back press as the way out.
            binding.loading.visibility = View.GONE

            binding.nextBtn.visibility = View.GONE
        }
    }

    fun getAdapter(): QuizPagerAdapter? {
        return adapter
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun confirmExit() {
        // On the intro or result page leaving loses nothing, so it happens at once.
        if (currentPosition == 0 || currentPosition == (adapter?.itemCount ?: 0) - 1) {
            // The lesson goes back under the key Lesson, with request key request_key_open_lesson,
            // for the screen below.
            val arg = if (lesson != null) {
                bundleOf("Lesson" to lesson)
            } else {
                bundleOf()
            }

            setFragmentResult(
                "request_key_open_lesson",
                arg
            )

            navController.popBackStack()

            return
        }

        val title = "Tem certeza que deseja sair do questionário?"
        val message = "Seu progresso será perdido."

        // Leaving mid-quiz needs confirmation; the positive button's action lies in
        // SimpleDialogListener, given this fragment and 1.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                "Quero sair",
                SimpleDialogListener(
                    this,
                    1
                )
            )
            .setNegativeButton(
                "Cancelar",
                { dialog, _ -> dialog.dismiss() }
            )
            .show()
    }

    fun getProgress(): Int {
        return progress
    }

    fun getLesson(): Lesson? {
        return lesson
    }

    fun reportSeenProgress(step: Int) {
        // Lesson id 0 is sent when no lesson is set, and the step is sent as a float percentage.
        val request = SeenRequest(
            lesson?.id ?: 0,
            null,
            step.toFloat()
        )

        viewModel.postSeenRequest(request)

        // Reaching 100 also logs a view-item event for the lesson.
        if (step == 100) {
            eventLogger.logViewItem(
                (lesson?.id ?: 0).toString(),
                "lesson"
            )
        }
    }
}
