/*
 * Works out which lesson to show, has the view model load it on every resume, and routes a loaded
 * lesson to the right screen by its action type. onCreate fills the lesson field and onResume
 * reads it to request data. Results come back through lessonResult, observed with
 * LessonResultObserver. handleLessonAction either navigates onward or pops this screen, posting a
 * result under "request_key_get_lesson" in some branches.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.garreno.app.base.BaseFragment
import app.binding.ContainerBinding
import com.garreno.app.ui.MainActivity
import ui.lesson.GetLessonFragmentArgs
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.html_lesson.LessonDetail
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

class GetLessonFragment : BaseFragment() {

    val viewModel: GetLessonViewModel by viewModel()
    private var lesson: Lesson? = null
    private val navArgs: GetLessonFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setForwardTransitions()

        // Sources are tried in order: the "lesson_id_string" argument parsed as an int, then a
        // "Lesson" parcelable, then navArgs.lesson, then a bare Lesson from navArgs.lessonId. For
        // example, "42" gives Lesson(id = 42), while "abc" fails toIntOrNull and falls through to
        // the next source.
        lesson = arguments?.getString("lesson_id_string")?.toIntOrNull()?.let { Lesson(id = it) }
            ?: arguments?.let {
                // API 33 and above use the typed overload. Older versions use the untyped call
                // with a safe cast, so a wrong type yields null rather than an exception.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("Lesson", Lesson::class.java)
                else it.getParcelable<Parcelable>("Lesson") as? Lesson
            }
            ?: navArgs.lesson ?: Lesson(id = navArgs.lessonId) // Bundle Unwrapping + Elvis Fallback

        // The log line is only built when a Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("arguments=${lesson?.id}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ContainerBinding.inflate(inflater, container).run {
            viewBinding = this
            (viewBinding as ContainerBinding).root
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the lesson is fetched again after returning from another
        // screen. An id of 0 is sent when none is known.
        viewModel.getLessonData(requireContext(), lesson?.id ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.lessonResult.observe(viewLifecycleOwner, LessonResultObserver(this))
        // The empty observer keeps this LiveData active while the view exists. Its values are not
        // used here.
        viewModel.seenLessonSource.observe(viewLifecycleOwner) {}
    }

    private fun goToLessonDetailFragment(lesson: Lesson) {
        // The insert runs on the IO dispatcher. Navigation is then posted to Main, because the
        // NavController must be used on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            MyDatabase.getDatabase(requireContext()).getLessonDetailDao()
                .insert(LessonDetail(lesson.id, lesson.description))

            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                navigateSafely(
                    navController,
                    LessonDetailAction(
                        lesson.copy(null),
                        -1,
                        viewModel.downloadItem
                    )
                )
            }
        }
    }

    fun handleLessonAction(lesson: Lesson?) {
        // A null lesson or a missing action pops back with an empty result bundle.
        if (lesson?.action == null) {
            setFragmentResult("request_key_get_lesson", bundleOf())
            navController.popBackStack()
            return
        }
        when (lesson.action?.type) {
            "HTML", "FILE", "SOUND" -> goToLessonDetailFragment(lesson)
            "VIDEO" -> if (castSession.hasCastKey()) {
                setFragmentResult("request_key_get_lesson", bundleOf("Lesson" to lesson))
                navController.popBackStack()
            } else {
                goToLessonDetailFragment(lesson)
            }
            "QUIZ" -> navigateSafely(navController, QuizAction(lesson))
            "EXTERNAL_URL" -> {
                eventLogger.logViewItem(lesson.id.toString(), "lesson")
                // The lesson is marked fully seen, at 100 percent, before the link is opened.
                viewModel.markLessonSeen(SeenRequest(lesson.id ?: 0, percent = 100f))
                val url = lesson.action?.url
                // The browser branch pops even when there is no URL. The in-app branch stays on
                // this screen if the URL is null.
                if (lesson.isToOpenInBrowser()) {
                    if (url != null) {
                        (requireActivity() as MainActivity).openLink(url)
                    }
                    navController.popBackStack()
                } else if (url != null) {
                    navigateSafely(navController, WebviewAction(url, false))
                }
            }
            else -> {
                // Any other action type is handed back to the caller under the "Lesson" key.
                setFragmentResult("request_key_get_lesson", bundleOf("Lesson" to lesson))
                navController.popBackStack()
            }
        }
    }
}
