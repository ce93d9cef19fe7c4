/*
 * Shows one Question, read from the "question" argument, as a list. A QuestionAdapter header comes
 * first, followed by the answer cards. The selection is kept in selectedAnswer and the reveal flag
 * in loadingState. Their observers copy the values into the AnswerAdapter, and each change then
 * redraws only the affected rows. The parent QuizFragment is told which page is current on resume.
 * On each new pick it also gets its next button relabelled and enabled.
 */
package com.garreno.app.ui.lesson.quiz.question

import adapters.QuestionAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.persistence.model.Answer
import com.garreno.persistence.model.Question
import com.garreno.app.databinding.FragmentQuestionBinding

class QuestionFragment : Fragment(), AnswerAdapter.AnswerSelectListener {

    companion object {
        /**
         * This position is used when the question or its answers are null. In that case there is
         * no row to look up.
         */
        const val DEFAULT_INDEX = 0
    }

    private var question: Question? = null
    var explanationShown = false
        private set
    private var binding: FragmentQuestionBinding? = null
    private val loadingState = MutableLiveData(false)
    private var adapter: AnswerAdapter? = null
    val selectedAnswer = MutableLiveData<Answer?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed lookup. Older versions use a safe cast, so a value of
            // the wrong type leaves question null.
            question = if (Build.VERSION.SDK_INT >= 33) it.getParcelable(
                "question",
                Question::class.java
            )
            else it.getParcelable<Parcelable>("question") as? Question
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuestionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as QuizFragment).setCurrentPage(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing question or answer list gives an empty adapter rather than a crash.
        adapter = AnswerAdapter(this, question?.answers ?: arrayListOf())
        // The question itself is shown first, followed by its answers
        binding!!.list.adapter = ConcatAdapter(
            QuestionAdapter(arrayListOf(question ?: Question())),
            adapter
        )
        // The observers follow the view lifecycle. While it is active, setting the LiveData value
        // updates the adapter fields at once, before the next line runs.
        loadingState.observe(viewLifecycleOwner) { isShown ->
            adapter?.explanationVisible = isShown
        }
        selectedAnswer.observe(viewLifecycleOwner) { answer ->
            adapter?.selected = answer
        }
    }

    override fun onAnswerSelected(item: Answer) {
        // Tapping the answer that is already selected changes nothing.
        if (selectedAnswer.value?.id == item.id) {
            return
        }
        if (selectedAnswer.value != null) {
            // The old row's index is taken before clearing. Example: with A, B, C and A selected,
            // tapping C redraws row 0 as unselected, then row 2 with the dark stroke.
            val index = question?.answers?.indexOfFirst { it.id == adapter?.selected?.id }
            selectedAnswer.value = null
            adapter?.notifyItemChanged(index ?: 0)
        }
        // A new pick hides any revealed explanation on the next redraw.
        loadingState.value = false
        selectedAnswer.value = item
        explanationShown = false
        // selected already holds the new item here, because the observer ran synchronously.
        val index = question?.answers?.indexOfFirst { it.id == adapter?.selected?.id }
        adapter?.notifyItemChanged(index ?: DEFAULT_INDEX)
        (parentFragment as QuizFragment).apply {
            binding.nextBtn.text = "Verificar resposta"
            setNextEnabled(true)
        }
    }

    fun showExplanation(isShown: Boolean) {
        // The adapter's reveal flag becomes true whatever isShown is. The argument only sets
        // explanationShown.
        loadingState.value = true
        explanationShown = isShown
        val index = question?.answers?.indexOfFirst {
            it.id == adapter?.selected?.id
        }
        adapter?.notifyItemChanged(index ?: DEFAULT_INDEX)
    }
}
