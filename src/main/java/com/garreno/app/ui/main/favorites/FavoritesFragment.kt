/*
 * Shows the user's favourite lessons in a RecyclerView, fed by the view model's lessons LiveData.
 * Each Resource status sets three overlays: footerSection while loading, headerSection with a
 * retry button on error, and emptyLayout when a successful load has no items. Adapter callbacks
 * come back through the LessonListener methods to remove an item, open a lesson or show the empty
 * state. onCreateView must assign viewBinding before any use of binding, and onViewCreated
 * subscribes before its first refresh.
 */
package com.garreno.app.ui.main.favorites

import app.lesson.adapter.LessonsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import com.garreno.persistence.model.Lesson
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.transition.MaterialSharedAxis
import databinding.DownloadsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.helpers.MediaUtils.dpToPx

class FavoritesFragment : BaseFragment(), LessonsAdapter.LessonListener {
    companion object {
        /** ClickHandler's kind 15: the retry button reloads the list. */
        fun refreshPage(fragment: FavoritesFragment) = fragment.viewModel.refresh()
    }

    /**
     * The cast throws unless viewBinding holds a DownloadsFragmentBinding, so this is only usable
     * between onCreateView and onDestroyView.
     */
    val binding: DownloadsFragmentBinding
        get() = viewBinding as DownloadsFragmentBinding

    private val viewModel: FavoritesViewModel by viewModel()
    /**
     * Created once per fragment instance, so it outlives each view hierarchy; onDestroyView
     * detaches it for that reason.
     */
    val adapter = LessonsAdapter(this)

    /**
     * The row is removed from the adapter and the toast is shown before the view model's removal
     * request starts, so the list changes even if that request later fails.
     */
    override fun onRemoveClick(position: Int) {
        adapter.removeLesson(position)
        Toast.makeText(
            requireContext(),
            "Item removido da sua lista com sucesso!",
            Toast.LENGTH_SHORT
        ).show()

        viewModel.removeFavorite(position.toString())
    }

    override fun onLessonClick(lesson: Lesson) {
        // The safe call means the click does nothing when mainFragment is null.
        mainFragment?.handleActionWithDefaults(lesson.action, lesson)
    }

    override fun onListEmptyChanged(isEmpty: Boolean) {
        // The SUCCESS branch also sets this visibility, so whichever runs last decides it.
        binding.emptyLayout.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Entering slides forward on the Y axis and returning slides backward, each over 300 ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300
        }

        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DownloadsFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBar.toolbar as MaterialToolbar, "Minha lista")

        // Configurar conteúdo específico
        with(binding) {
            emptyLayout.title.text = getString(R.string.favoritos_title)
            emptyLayout.description.text = getString(R.string.favoritos_message)
            emptyLayout.image.setImageResource(R.drawable.ic_favorite_placeholder)

            // dpToPx turns 120 dp into pixels for the bottom padding, and the same padding is
            // given to the empty and header layouts below.
            footerSection.root.setPadding(0, 0, 0, dpToPx(120))
        }

        binding.emptyLayout.root.setPadding(0,0,0, dpToPx(120))
        binding.headerSection.root.setPadding(0,0,0, dpToPx(120))

        // Configurar RecyclerView
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        // Observar dados do ViewModel
        viewModel.lessons.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    binding.footerSection.root.visibility = View.GONE
                    binding.headerSection.root.visibility = View.GONE
                    adapter.submitList(resource.data)
                    // A null list also counts as empty: submitList(null) clears the rows and the
                    // empty layout is shown.
                    binding.emptyLayout.root.visibility = if (resource.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                Resource.Status.LOADING -> {
                    binding.footerSection.root.visibility = View.VISIBLE
                    binding.headerSection.root.visibility = View.GONE
                    binding.emptyLayout.root.visibility = View.GONE
                }
                Resource.Status.ERROR -> {
                    binding.footerSection.root.visibility = View.GONE
                    binding.headerSection.root.visibility = View.VISIBLE
                    binding.emptyLayout.root.visibility = View.GONE
                }
            }
        }

        // switchMap only calls the repository while removeResult has an active observer, so this
        // observation is what lets removals run.
        viewModel.removeResult.observe(viewLifecycleOwner) { resource ->

        }

        binding.headerSection.retryButton.setOnClickListener {
            viewModel.refresh()
        }

        // Runs after the observer is attached, so the first result reaches it; each call starts a
        // new repository load.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView so that binding can still be read, and the old
        // RecyclerView stops holding the long-lived adapter.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
