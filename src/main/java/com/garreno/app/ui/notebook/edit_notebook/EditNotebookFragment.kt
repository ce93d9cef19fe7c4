/*
 * Lets the user edit the note text for one lesson and save it through the view model. Typing sets
 * a changes flag, and the back button and the toolbar up arrow both check that flag before
 * leaving. Choosing the send menu item builds a Note from the field and hands it to the view
 * model. The view model's save result then either shows the loading layout, shows an error
 * snackbar, or posts a fragment result and navigates up.
 */
package com.garreno.app.ui.notebook.edit_notebook

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import args.EditNotebookFragmentArgs
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentEditNotebookBinding
import com.garreno.persistence.model.Note
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import app.ui.helpers.MediaUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditNotebookFragment : BaseFragment(), MenuProvider {

    private val navArgs by navArgs<EditNotebookFragmentArgs>()
    /**
     * Set by the text watcher on any edit and never cleared here, so once it is true every exit
     * goes through the confirmation dialog.
     */
    private var hasChanges = false

    private val viewModel: EditNotebookViewModel by viewModel()

    val binding: FragmentEditNotebookBinding get() = viewBinding as FragmentEditNotebookBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forward transitions are set up only when the navigation arguments mark the note as not
        // new.
        if (!navArgs.isNew) {
            setForwardTransitions()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentEditNotebookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = binding.appBar.toolbar
        setupToolbar(header, "Editar caderno")

        // Tied to the view lifecycle and active only while RESUMED, so the send item goes away
        // when the view is torn down.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Resource.Status.LOADING -> binding.loadingLayout.root.visibility = View.VISIBLE
                // The result is posted and navigation happens only when consumeData yields a note;
                // a null from it does nothing.
                Resource.Status.SUCCESS -> result.consumeData()?.let { savedNote ->
                    val NOTE_RESULT_KEY="note_result_key"
                    // The previous screen reads the saved note under this request key, inside the
                    // bundle key "Note".
                    setFragmentResult(NOTE_RESULT_KEY, bundleOf("Note" to savedNote))
                    navController.navigateUp()
                }

                // Hides the loading layout that LOADING showed, then shows a generic error
                // snackbar with a red background anchored on the input.
                Resource.Status.ERROR -> {
                    binding.loadingLayout.root.visibility = View.GONE
                    val noteInput = binding.noteInput
                    Snackbar.make(
                        noteInput,
                        getString(R.string.error_generic_msg),
                        Snackbar.LENGTH_SHORT
                    ).apply {
                        this.view.setBackgroundColor(ContextCompat.getColor(noteInput.context, R.color.spice_red1))
                    }.show()
                }

                else -> {}
            }
        }

        // Prefills only when the passed note has a non-empty annotation, and places the cursor
        // after its last character.
        navArgs.note?.annotation?.takeIf { it.isNotEmpty() }?.let { note ->
            binding.noteEdt.setText(note)
            binding.noteEdt.setSelection(note.length)
            binding.noteEdt.requestFocus()
            val noteEdt = binding.noteEdt
            // Captured now so the delayed callback does not call requireActivity later, which
            // throws if the fragment has been detached by then.
            val activity = requireActivity()
            // Opens the soft keyboard once the field has focus
            Handler(Looper.getMainLooper()).postDelayed({
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(noteEdt, InputMethodManager.SHOW_IMPLICIT)
            }, 200L)
        }

        // Registered after the prefill, so setting the initial text does not count as a change.
        MediaUtils.addTextWatcher(binding.noteEdt, null) {
            hasChanges = true
        }

        // Bound to the view lifecycle owner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this)
        )

        // The up arrow uses the same discard check as the back callback.
        binding.appBar.toolbar.setNavigationOnClickListener {
            if (!confirmDiscardChanges()) {
                navController.navigateUp()
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.edit_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {}

    /**
     * Returns true only for the send item, so any other item is left for other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        if (menuItem.itemId == R.id.action_send_note) {
            MediaUtils.hideKeyboard(requireActivity())

            // The annotation is taken from the field as typed, even if it is empty.
            val note = Note(
                lesson_id = navArgs.lessonId, annotation = binding.noteEdt.text.toString()
            )

            viewModel.saveNote(note)

            true
        } else {
            false
        }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Returns true when the dialog was shown, so the caller must not navigate. In that case the
     * dialog's leave button navigates up itself. The dialog cannot be cancelled, so the user has
     * to pick one of its two buttons.
     */
    fun confirmDiscardChanges(): Boolean {
        if (hasChanges) {
            MediaUtils.hideKeyboard(requireActivity())
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Altera\u00e7\u00f5es n\u00e3o salvas")
                .setMessage("Suas altera\u00e7\u00f5es ser\u00e3o perdidas. Tem certeza que deseja sair mesmo assim?")
                .setCancelable(false)
                .setNegativeButton("Sair mesmo assim") { _, _ ->
                    navController.navigateUp()
                }.setPositiveButton("Continuar editando") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
            return true
        }
        return false
    }


}
