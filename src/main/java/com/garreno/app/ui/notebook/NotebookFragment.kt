/*
 * Shows the user's notebook as a list of notes, or, when opened from a lesson detail, forwards
 * straight to reading or editing a note. Arguments are read in onCreate. onResume then either
 * navigates away or toggles the view model's loading flag, which starts a fetch. The observer set
 * up in onViewCreated turns each Resource state into the loading overlay, an error Snackbar, a
 * popped back stack or the filled list. Tapping a list item opens that note for reading.
 */
package com.garreno.app.ui.notebook

import app.notes.ui.NoteListAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentNotebookBinding
import com.garreno.persistence.model.Note
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotebookFragment : BaseFragment() {
    private val viewModel: NotebookViewModel by viewModel()
    /**
     * Items open in read mode with the note's own lesson id, or -1 when the note has none.
     */
    private val adapter = NoteListAdapter { note ->
        setBackwardTransitions()
        navigateSafely(
            navController,
            ReadNoteAction(
                note,
                false,
                note.lesson_id ?: -1,
            )
        )
    }
    private var note: Note? = null
    private var fromLessonDetail: Boolean = false
    private var lessonId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setVerticalEnterTransitions()

        note = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("Note", Note::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Note>("Note")
            }
        }

        fromLessonDetail = arguments?.getBoolean("from_lesson_detail", false) ?: false
        // If the Bundle exists but lacks the key, this yields 0, not -1; -1 comes only from absent
        // arguments.
        lessonId = arguments?.getInt("lesson_id") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentNotebookBinding.inflate(inflater, container, false)
        return notebookBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (fromLessonDetail) {
            exitTransition = null
            // The forward hop pops back to and including the lesson detail screen, so going back
            // from the note skips both this fragment and the lesson detail.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.lessonDetailFragment, true)
                .build()

            if (note == null) {
                // No note was given, so open the editor for a new one
                navigateSafely(
                    navController,
                    EditNoteAction(null, fromLessonDetail, lessonId),
                    navOptions
                )
            } else {
                // A note was given, so open it for reading
                navigateSafely(
                    navController,
                    ReadNoteAction(note!!, fromLessonDetail, lessonId),
                    navOptions
                )
            }
        } else {
            // Flipping the flag makes the view model fetch the notebook again on every resume.
            viewModel.toggleLoading()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = notebookBinding.appBar.toolbar
        setupToolbar(toolbar, "")

        viewModel.notebooks.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    val lessons = it.data

                    // An empty or missing notebook closes this screen instead of showing an empty
                    // list.
                    if (lessons.isNullOrEmpty()) {
                        navController.popBackStack()
                    } else {
                        notebookBinding.loadingLayout.visibility = View.GONE

                        showNotes(lessons)
                    }
                }

                Resource.Status.LOADING -> {
                    notebookBinding.loadingLayout.run {
                        // The overlay covers only an empty list, so a refresh over existing notes
                        // keeps them visible.
                        visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    }
                }

                Resource.Status.ERROR -> {
                    notebookBinding.loadingLayout.run {
                        visibility = View.GONE
                        val message = getString(R.string.error_generic_msg)
                        // Inside run, this is the loading layout, which anchors the Snackbar.
                        Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Valid only after onCreateView has assigned viewBinding.
     */
    val notebookBinding: FragmentNotebookBinding
        get() = viewBinding as FragmentNotebookBinding

    fun showNotes(notes: ArrayList<Note>) {
        adapter.submitList(notes)

        (requireActivity() as AppCompatActivity).supportActionBar?.title = "Meu caderno"

        val recyclerView = notebookBinding.recyclerView
        // The adapter is attached once; later calls only submit a new list to it.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        }
    }
}
