/*
 * Shows a single lesson as a one-item list on the quiz intro screen. onCreate reads the "lesson"
 * argument, using the typed getParcelable on Android 13 and later and a cast on older versions.
 * onCreateView keeps the view binding until onDestroyView clears it. onViewCreated builds a
 * LessonDetailAdapter with dependencies from Koin and submits the wrapped lesson, but only when a
 * lesson was found.
 */
package com.garreno.app.ui.lesson.quiz.quiz_intro

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garreno.app.databinding.FragmentQuizIntroBinding
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailAdapter
import org.koin.android.ext.android.get

class QuizIntroFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    private var lesson: Lesson? = null
    private var binding: FragmentQuizIntroBinding? = null
    private var adapter: LessonDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, or the key holds some other type, lesson stays null and
        // onViewCreated leaves the list empty.
        lesson = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("lesson", Lesson::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("lesson") as? Lesson
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentQuizIntroBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (lesson != null) {
            adapter = LessonDetailAdapter(null, get(), get(), LessonDetailAdapter.FavoriteRequestState.NORMAL)
            // The non-null assertion depends on onViewCreated running after onCreateView has set
            // binding and before onDestroyView clears it.
            binding!!.list.adapter = adapter
            val items = listOf(LessonDetailItem(lesson!!))
            adapter?.submitList(items)

        }
    }


}
