/*
 * Shows a note's annotation read-only and opens the editor from a menu item. The toolbar title is
 * a fixed string when the screen was opened from lesson detail, and the note's lesson name
 * otherwise. All data comes from the navigation arguments. When the editor sends back a result,
 * the argument note object is changed in place, so a later edit starts from the saved text.
 * Forward transitions are set in onCreate only when the screen was not opened from lesson detail.
 */
package com.garreno.app.ui.notebook.read_notebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.navargs.ReadNotebookFragmentArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentReadNotebookBinding
import com.garreno.persistence.model.Note
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReadNotebookFragment : BaseFragment(), MenuProvider {

    private val viewModel by viewModel<ReadNotebookViewModel>()

    private val navArgs by navArgs<ReadNotebookFragmentArgs>()

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.edit_note_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) { }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.edit -> {
                // Horizontal shared-axis exit and re-enter transitions of 300 ms each, so leaving
                // for the editor slides forward and coming back slides in reverse.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
                    duration = 300L
                }
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
                    duration = 300L
                }
                // fromLessonDetail is passed as false whatever this screen was opened with, while
                // the note and lesson id are passed through unchanged.
                navigateSafely(
                    navController,
                    ActionReadNotebookFragmentToEditNotebookFragment(
                        note = navArgs.note,
                        fromLessonDetail = false,
                        lessonId = navArgs.lessonId
                    ),
                )
                true
            }
            else -> false
        }

    override fun onMenuClosed(menu: Menu) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!navArgs.fromLessonDetail) setForwardTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored in the base class's viewBinding, so each later use casts it back
        // to this layout's binding type.
        viewBinding = FragmentReadNotebookBinding.inflate(inflater, container)
        return (viewBinding as FragmentReadNotebookBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner at RESUMED, so the menu is shown only while the view is
        // resumed and is removed when the view is destroyed, rather than stacking up each time the
        // view is re-created.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        setupToolbar(
            (viewBinding as FragmentReadNotebookBinding).appBar.toolbar,
            title = if (navArgs.fromLessonDetail) "Caderno" else "${navArgs.note.lesson_name}"
        )

        (viewBinding as FragmentReadNotebookBinding).message.text = navArgs.note.annotation

        // The editor answers with the saved note: its text is shown, and edited next time.
        setFragmentResultListener("note_result_key") { _, result ->
            navArgs.note.annotation = result.getParcelable<Note>("Note")?.annotation
            (viewBinding as FragmentReadNotebookBinding).message.text = navArgs.note.annotation
        }
    }
}
