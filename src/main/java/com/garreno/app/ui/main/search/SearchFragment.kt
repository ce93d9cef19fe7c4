/*
 * Shows search results as a vertical list of category sections, each built from smaller adapters
 * inside one ConcatAdapter. Typing is debounced for 800 ms before the query goes to
 * SearchViewModel, while the keyboard action searches at once. Results come back through
 * viewModel.searchResults, which switches between the loading, error and result layouts.
 * showSearchResults compares each response with the last one stored in viewModel.search, then
 * updates, removes or inserts sections instead of rebuilding them. Horizontal scroll positions are
 * saved into viewModel.scrollStateBundle on pause and restored when sections are reused.
 */
package com.garreno.app.ui.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentSearchBinding
import com.garreno.app.ui.main.home.LessonAdapter
import com.garreno.app.ui.main.home.ProductAdapter
import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter
import com.garreno.app.ui.main.search.model.SearchResponse
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.google.android.material.button.MaterialButton
import com.google.android.material.transition.MaterialSharedAxis
import app.home.HomeCategoryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.attach
import search.SearchUpdateRequest
import app.textinput.ImeActionListener
import app.textinput.bindTextChanged
import app.ui.helpers.addCategorySections
import app.ui.helpers.MediaUtils

class SearchFragment : BaseFragment(), ProductAdapter.ProductClickListener, LessonAdapter.LessonClickListener {
    val viewModel by viewModel<SearchViewModel>()
    val binding: FragmentSearchBinding get() = viewBinding as FragmentSearchBinding
    /**
     * Lives on the fragment, not the view, so it outlives a destroyed view and is reused when the
     * view is built again; hence the isInitialized checks.
     */
    private lateinit var concatAdapter: ConcatAdapter
    /**
     * Holds the pending debounced search, so a new keystroke or keyboard action can cancel it and
     * only the latest text gets searched.
     */
    private var searchJob: Job? = null
    override val noAccessText: String get() = castSession.getConfigs()?.no_access_img.orEmpty()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Saves every horizontal product row's scroll state into the ViewModel, so
     * refreshProductAdapters can restore it after the view comes back.
     */
    override fun onPause() {
        super.onPause()
        // Guards against onPause running before onViewCreated has created the adapter, which would
        // throw UninitializedPropertyAccessException.
        if (::concatAdapter.isInitialized) {
            concatAdapter.adapters.filterIsInstance<ProductsHorizontalWrapperAdapter>().forEach { adapter ->
                adapter.saveState(viewModel.scrollStateBundle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends whatever text is in the field on each resume.
        viewModel.updateQuery(binding.appBar.editText.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            setupToolbar(appBar.toolbar, getString(R.string.search_title))
            viewModel.searchResults.observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        recyclerSearch.visibility = View.VISIBLE
                        errorLayout.root.visibility = View.GONE
                        // Loading is hidden and results are drawn only when consumeData yields
                        // data; otherwise the loading layout stays as it was.
                        it.consumeData()?.let { search ->
                            loadingLayout.root.visibility = View.GONE
                            showSearchResults(search)
                        }
                    }
                    Resource.Status.LOADING -> {
                        loadingLayout.root.visibility = View.VISIBLE
                        errorLayout.root.visibility = View.GONE
                        emptyLayout.root.visibility = View.GONE
                    }
                    Resource.Status.ERROR -> {
                        recyclerSearch.visibility = View.GONE
                        loadingLayout.root.visibility = View.GONE
                        errorLayout.root.visibility = View.VISIBLE
                        emptyLayout.root.visibility = View.GONE
                    }
                    else -> Unit
                }
            }

            // Gives the three state layouts the same 120 dp bottom padding.
            loadingLayout.root.setPadding(0, 0, 0, MediaUtils.dpToPx(120))
            emptyLayout.root.setPadding(0, 0, 0, MediaUtils.dpToPx(120))
            errorLayout.root.setPadding(0, 0, 0, MediaUtils.dpToPx(120))

            recyclerSearch.run {
                attach()
                setHasFixedSize(true)
                // Sub-adapters share view types because isolation is off, so their view types must
                // not clash. SHARED_STABLE_IDS needs item ids that are unique across all
                // sub-adapters.
                if (!::concatAdapter.isInitialized) {
                    concatAdapter = ConcatAdapter(
                        ConcatAdapter.Config.Builder()
                            .setIsolateViewTypes(false)
                            .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                            .build()
                    )
                } else {
                    // On a rebuilt view the existing sections are kept, so only their horizontal
                    // scroll positions need restoring.
                    refreshProductAdapters()
                }
                adapter = concatAdapter
            }
            // Draws the cached response. If it matches what the adapter already holds,
            // showSearchResults only restores scroll state.
            showSearchResults(viewModel.search)

            appBar.editText.apply {
                bindTextChanged {
                    // Skips text equal to the last search, such as the field's own text being
                    // restored, so no extra request is scheduled.
                    if (viewModel.lastSearch != it.toString()) {
                        searchJob?.cancel()
                        // Runs in the view lifecycle scope, so it is cancelled when the view is
                        // destroyed. Typing "ab" then "abc" within 800 ms cancels the first job,
                        // so only "abc" is searched.
                        searchJob = viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                            delay(800L)
                            // Clears sections before the query so the next result is built from
                            // scratch instead of being diffed.
                            resetAdapters()
                            viewModel.updateQuery(it.toString())
                        }
                    }
                }
                // The keyboard action skips the debounce, searches immediately and hides the
                // keyboard.
                setOnEditorActionListener(ImeActionListener(this) {
                    searchJob?.cancel()
                    resetAdapters()
                    viewModel.updateQuery(it)
                    MediaUtils.hideKeyboard(requireActivity())
                })
            }

            emptyLayout.run {
                (title as TextView).text = getString(R.string.empty_search_title)
                (subtitle as TextView).text = getString(R.string.empty_search_subtitle)
                (icon as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_face)
                )
            }

            (errorLayout.button as MaterialButton).setOnClickListener { submitSearchText() }
        }
    }

    override fun onLessonClick(item: Lesson) {
        // Nothing happens without an action. With one, the search update is sent only when the id
        // is present, but the action is handled either way.
        item.action?.let {
            item.id?.let { id ->
                viewModel.updateSearch(
                    SearchUpdateRequest("lesson", id.toInt().toString())
                )
            }
            mainFragment?.handleActionWithDefaults(it, item)
        }
    }

    /**
     * Records the clicked product against the search, sets Z-axis exit and reenter transitions
     * before navigating so they apply to this move, then opens the product detail screen.
     */
    override fun onProductClick(item: Product) {
        item.id?.let { id ->
            viewModel.updateSearch(
                SearchUpdateRequest("product", id.toInt().toString())
            )
        }
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }
        navigateSafely(navController,
            SearchFragmentDirections.actionSearchFragmentToProductDetailFragment(
                item
            )
        )
    }

    private fun submitSearchText() = viewModel.updateQuery(binding.appBar.editText.text.toString())

    /**
     * Runs only when sections exist. Copying with toList avoids changing the adapter list while
     * looping over it. Clearing viewModel.search stops the next response from matching stale data
     * in showSearchResults.
     */
    private fun resetAdapters() {
        if (concatAdapter.itemCount != 0) {
            concatAdapter.adapters.toList().forEach { adapter -> concatAdapter.removeAdapter(adapter) }
            viewModel.setSearch(null)
        }
    }

    private fun refreshProductAdapters() {
        if (::concatAdapter.isInitialized) {
            concatAdapter.adapters.filterIsInstance<ProductsHorizontalWrapperAdapter>().forEach { adapter ->
                adapter.restoreState(viewModel.scrollStateBundle)
            }
        }
    }

    /**
     * Ignores null. Otherwise it either builds sections fresh, or, in three passes, updates
     * matching sections, drops missing ones and adds new ones. It then stores the response as the
     * baseline for the next call.
     */
    fun showSearchResults(search: SearchResponse?) {
        if (search == null) return
        val width = MediaUtils.getScreenWidth(requireActivity())
        binding.emptyLayout.root.visibility = if (search.isEmpty()) View.VISIBLE else View.GONE
        concatAdapter.run {
            // Same categories as last time with sections present means nothing changed, so only
            // scroll positions are restored and the baseline stays as it is.
            if (search.searchResult == viewModel.search?.searchResult && itemCount > 0) {
                refreshProductAdapters()
                return
            }

            // Empty adapter means a full build. Insert positions step by two per category, so
            // category index 2 goes in at position 4.
            if (itemCount == 0) search.searchResult.forEachIndexed { i, category ->
                addCategorySections(
                    this,
                    width,
                    category,
                    this@SearchFragment,
                    this@SearchFragment,
                    insertAt = i * 2
                )
            } else {
                // Each existing adapter is matched to a new category by its first category id.
                // Adapters of other types get -1, which only a category with id -1 could match.
                // Unmatched adapters are removed and matched ones get the fresh category.
                adapters.toList().forEach {
                    val id = when (it) {
                        is ProductsHorizontalWrapperAdapter -> it.getFirstCategoryId()
                        is HomeCategoryAdapter -> it.firstItemId()
                        else -> -1
                    }

                    val category = search.searchResult.firstOrNull { category -> category.id == id }
                    if (category == null) removeAdapter(it)
                    else when (it) {
                        is ProductsHorizontalWrapperAdapter -> it.submitList(
                            arrayListOf(
                                category
                            )
                        )
                        is HomeCategoryAdapter -> it.submitList(arrayListOf(category))
                    }
                }

                // Adds only categories missing from the previous response, at the same
                // two-per-category positions as a full build.
                search.searchResult.forEachIndexed { i, category ->
                    viewModel.search?.searchResult?.firstOrNull { it.id == category.id }?.let {
                        return@forEachIndexed
                    }

                    addCategorySections(
                        this,
                        width,
                        category,
                        this@SearchFragment,
                        this@SearchFragment,
                        insertAt = i * 2
                    )
                }
            }
        }

        // Stored after every change so the next response is compared against this one.
        viewModel.setSearch(search)
    }
}
