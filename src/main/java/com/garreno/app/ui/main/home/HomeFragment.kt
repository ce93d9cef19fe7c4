package com.garreno.app.ui.main.home

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeClickListener
import app.home.HomeDeferredRunnable
import app.home.HomeTagAdapter
import app.home.HomeTransitionClickListener
import app.ui.helpers.MediaUtils
import app.ui.helpers.addCategorySections
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentHomeBinding
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home tab: a greeting header with the study-plan and subscription buttons, the tag chips and
 * one header and rail of products or lessons per category of the selected tag. The home comes from
 * the repository (network, else the cached copy); a product opens its detail, a lesson goes through
 * the main shell's action router.
 */
class HomeFragment : BaseFragment(), ProductAdapter.ProductClickListener, LessonAdapter.LessonClickListener {

    val viewModel: HomeViewModel by viewModel()

    val binding: FragmentHomeBinding
        get() = viewBinding as FragmentHomeBinding

    private val tagAdapter = HomeTagAdapter(
        onTagSelect = { _, tag -> onTagSelected(this, tag) },
        onTagClick = { _, _ -> }
    )

    private var offsetListener: HomeOffsetListener? = null
    private val pendingScrollState = PendingState()

    /** The list position to restore once the next categories are on screen. */
    fun stateHolder(): PendingState = pendingScrollState

    override val noAccessText: String
        get() = castSession.getConfigs()?.no_access_img.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.tagsRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.tagsRecycler.adapter = tagAdapter

        val user = castSession.getUser()
        binding.headline.text = user?.name?.substringBefore(" ")?.let { "Olá, $it!" } ?: getString(R.string.app_name)
        binding.subtitle.text = "O que vamos aprender hoje?"
        val configs = castSession.getConfigs()
        binding.btnLessonPlan.visibility = if (configs?.urlcalendar.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnSubscription.visibility =
            if (configs?.url_signature.isNullOrEmpty() || castSession.isSubscribed()) View.GONE else View.VISIBLE

        binding.btnLessonPlan.setOnClickListener(HomeClickListener(this, 0))
        binding.btnSubscription.setOnClickListener(HomeClickListener(this, 1))
        binding.errorLayout.retryButton.setOnClickListener(HomeClickListener(this, 2))
        binding.searchIcon.setOnClickListener(HomeTransitionClickListener(this, 0))
        binding.castIcon.setOnClickListener(HomeTransitionClickListener(this, 1))

        offsetListener = HomeOffsetListener(this).also { binding.appBar.addOnOffsetChangedListener(it) }

        viewModel.responseHome.observe(viewLifecycleOwner, HomeResourceObserver(this))
        // A home kept by the view model shows at once; the request below refreshes it.
        viewModel.home?.let { showHome(it) }
        viewModel.toggleRefresh()
    }

    override fun onPause() {
        super.onPause()
        pendingScrollState.update(binding.recycler.layoutManager?.onSaveInstanceState())
    }

    override fun onDestroyView() {
        offsetListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
        offsetListener = null
        binding.tagsRecycler.adapter = null
        super.onDestroyView()
    }

    /** Shows the tags of the home and the categories of the selected tag. */
    fun showHome(home: Home) {
        viewModel.setHome(home)
        val selectedId = viewModel.selectedTag?.id
        tagAdapter.submitList(viewModel.homeTags.map { it.copy(isSelected = it.id == selectedId) })
        binding.tagsRecycler.visibility = if (viewModel.homeTags.isEmpty()) View.GONE else View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val categories = viewModel.filterCategoriesByTag(home)
            if (getView() == null) return@launch
            val adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build()
            )
            val cardWidth = MediaUtils.getScreenWidth(activity)
            categories.forEach { addCategorySections(adapter, cardWidth, it, this@HomeFragment, this@HomeFragment, null) }
            binding.recycler.adapter = adapter
            binding.emptyLayout.root.visibility = if (categories.isEmpty()) View.VISIBLE else View.GONE
            binding.recycler.post(HomeDeferredRunnable(this@HomeFragment, 0))
        }
    }

    fun showExpandedTitle() {
        binding.toolbar.title = ""
    }

    fun showCollapsedTitle() {
        binding.toolbar.title = binding.headline.text
    }

    /** The study-plan button opens the configured calendar page. */
    fun onPrimaryActionClick() {
        (requireActivity() as MainActivity).openLink(castSession.getConfigs()?.urlcalendar)
    }

    override fun onProductClick(product: Product) {
        navigateSafely(navController, ActionHomeFragmentToProductDetailFragment(product, null))
    }

    override fun onLessonClick(lesson: Lesson) {
        mainFragment?.handleActionWithDefaults(lesson.action, lesson)
    }

    private fun openCastDialog() = showCastDialog { }

    /** A value kept until it is used or dropped. */
    class PendingState {
        var value: Parcelable? = null
            private set

        fun update(value: Parcelable?) {
            this.value = value
        }
    }

    companion object {
        /** The subscription button: logs the intent and opens the subscription page. */
        fun onSecondaryActionClick(fragment: HomeFragment) {
            fragment.logPurchaseAndShare(fragment.castSession.getConfigs()?.url_signature)
        }

        /** The retry button of the error state reloads the home. */
        fun onOtherActionClick(fragment: HomeFragment) {
            fragment.viewModel.toggleRefresh()
        }

        /** The cast button: the TV connection dialog, or the code screen when not connected. */
        fun onAlternateActionClick(fragment: HomeFragment) {
            fragment.openCastDialog()
        }

        /** Puts the list back where it was before the categories were rebuilt. */
        fun runPendingAction(fragment: HomeFragment) {
            if (fragment.view == null) return
            fragment.stateHolder().value?.let { fragment.binding.recycler.layoutManager?.onRestoreInstanceState(it) }
            fragment.stateHolder().update(null)
        }

        /** A tag chip was chosen: its categories replace the shown ones, from the top. */
        fun onTagSelected(fragment: HomeFragment, tag: HomeTag) {
            fragment.viewModel.setSelectedTag(tag)
            fragment.binding.recycler.post(HomeDeferredRunnable(fragment, 1))
            fragment.viewModel.home?.let { fragment.showHome(it) }
        }
    }
}
