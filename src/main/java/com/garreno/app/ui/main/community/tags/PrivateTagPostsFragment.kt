/*
 * Shows the posts feed for one community tag under a collapsing header built from the tag's title,
 * description, name and cover image. The tag and story options come from navigation arguments.
 * currentTag is set from them so every feed load is filtered by that tag's id. One ConcatAdapter,
 * with the stories wrapper above the post adapter, is built on the first view creation and then
 * reused. onResume decides whether to show cached posts or load the first page, and refreshPosts
 * handles both pull-to-refresh and scroll-driven video updates.
 */
package com.garreno.app.ui.main.community.tags

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import community.PrivateTagPostsFragmentArgs
import com.garreno.app.R
import com.garreno.app.databinding.FragmentPrivateTagPostsBinding
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.post_detail_v2.CommunityPostAdapter
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import listeners.CommunityTagListener
import app.ui.helpers.MediaUtils
import app.recycler.attach
import app.textinput.clearStatusBarColor

class PrivateTagPostsFragment : BaseCommunityFragment(), MenuProvider, CommunityTagListener {

    private val navArgs by navArgs<PrivateTagPostsFragmentArgs>()
    /**
     * Lazy so the arguments are read on first use, after the fragment has its arguments.
     */
    private val openedTag by lazy { navArgs.selectedTag }
    private val showExpiredStoryMessage by lazy { navArgs.expiredStory }
    /**
     * Kept on the fragment rather than the view, so a recreated view gets the same adapters back
     * instead of new ones.
     */
    private var concatAdapter: ConcatAdapter? = null

    /**
     * Valid only between onCreateView and the view's destruction, because it casts the base
     * class's viewBinding.
     */
    val binding: FragmentPrivateTagPostsBinding
        get() = viewBinding as FragmentPrivateTagPostsBinding

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.community_main, menu)
        // The create item is visible only when the opened tag allows creating posts.
        menu.findItem(R.id.post_create).isVisible = openedTag.canCreatePost()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.post_create -> {
                applyTransitions()
            }
        }
        // Returns false for every item, including post_create.
        return false
    }

    override fun onPrepareMenu(menu: Menu) = Unit

    override fun onMenuClosed(menu: Menu) = Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forward Z-axis motion on enter and backward motion on return, each lasting 300 ms.
        val enterAxis = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300L
        }
        enterTransition = enterAxis
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300L
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        clearStatusBarColor()
        viewBinding = FragmentPrivateTagPostsBinding.inflate(inflater, container, false)
        // Must be set before onResume, which reads currentTag's id for the first load.
        currentTag = openedTag
        val menuHost: MenuHost = requireActivity()
        // Tied to the view's lifecycle and the RESUMED state, so the menu is present only while
        // the fragment is resumed and is removed with the view.
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        privatePostId = navArgs.privateStoryId
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseListeners = this

        val toolbar = binding.appBarDetails.toolbar
        setupToolbar(toolbar)


        // The listener reaches back into this fragment's binding and opened tag on each offset
        // change.
        binding.appBarDetails.root.addOnOffsetChangedListener(AppBarOffsetListener(this))

        binding.appBarDetails.title.text = openedTag.title ?: ""
        binding.appBarDetails.shortDesc.text = openedTag.shortDesc ?: ""
        binding.appBarDetails.name.text = openedTag.name ?: ""

        MediaUtils.loadImageUrl(
            into = binding.appBarDetails.coverImg,
            url = openedTag.image.toString(),
            placeHolderImage = R.drawable.image_placeholder,
            circled = false,
            size = 250
        )

        binding.refreshLayout.setColorSchemeResources(R.color.logo_green_primary)
        binding.emptyLayout.emptyTitle.text = getString(R.string.community_empty_title)
        binding.emptyLayout.emptyMessage.text = getString(R.string.community_empty_msg)

        // Each of the loading, empty and error layouts gets 120 dp of bottom padding.
        binding.loadingLayout.root.setPadding(
            0, 0, 0, MediaUtils.dpToPx(120)
        )
        binding.emptyLayout.root.setPadding(
            0, 0, 0, MediaUtils.dpToPx(120)
        )
        binding.errorLayout.root.setPadding(
            0, 0, 0, MediaUtils.dpToPx(120)
        )

        initScrollListener()
        binding.recycler.apply {
            setItemViewCacheSize(0)
            setHasFixedSize(true)
            // The scroll listener is created before the recycler is configured; onResume then
            // registers it.
            attach()
        }


        if (concatAdapter == null) {
            postAdapter = CommunityPostAdapter(
                this,
                lifecycle,
                castSession,
                requireActivity()
            ).apply {
                // SHARED_STABLE_IDS in the ConcatAdapter below requires every child adapter to
                // have stable ids that are unique across all of them.
                setHasStableIds(true)
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }


            val config = ConcatAdapter.Config.Builder().apply {
                // With view-type isolation off, child adapters share view-type values, so their
                // types must not clash.
                setIsolateViewTypes(false)
                setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
            }.build()


            concatAdapter = ConcatAdapter(
                config,
                *emptyArray()
            )
            // Added first, so the stories section sits above the posts.
            concatAdapter?.addAdapter(storiesAdapterWrapper)
            concatAdapter?.addAdapter(postAdapter)

        }
        binding.recycler.adapter = concatAdapter

        // Observers are registered only after the adapter is attached.
        setObservers()

        binding.refreshLayout.setOnRefreshListener { refreshPosts(false) }

        binding.errorLayout.retryButton.setOnClickListener {
            refreshPosts(false)
        }

        // The toast appears on each view creation, while the expired-story handling runs in
        // onResume.
        if (showExpiredStoryMessage) {
            Toast.makeText(
                requireContext(),
                getString(R.string.story_expired_info),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    override fun onResume() {
        super.onResume()
        // Garantir que a transparência seja aplicada após o retorno
        requireActivity().window.statusBarColor = Color.TRANSPARENT

        // Removing before adding keeps the same listener from being registered twice across
        // resumes.
        scrollListener?.let {
            binding.recycler.removeOnScrollListener(it)
            binding.recycler.addOnScrollListener(it)
        }

        if (showExpiredStoryMessage) {
            handleExpiredStory()
        }

        // This amounts to both posts and adapter items being non-empty. Five cached posts with an
        // adapter of 0 items, or no posts at all, both fall through to loading page 0.
        if (viewModel.posts.isNotEmpty() &&
            if (viewModel.posts.isNotEmpty())
                postAdapter.itemCount != 0
            else true
        ) {
            binding.loadingLayout.root.visibility = View.GONE
        } else {
            viewModel.loadPosts(
                CommunityRequest(
                    0,
                    tag_id = currentTag?.id
                )
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Restores the status bar color that onResume made transparent.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.bg_primary)
    }

    override fun stopRefresh() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun refreshPosts(isScrolled: Boolean) {
        // A manual refresh reloads page 0 for the tag. A scroll-driven call passes the adapter's
        // pending position to onVideoPositionChanged instead.
        if (!isScrolled) {
            super.refreshPosts(isScrolled)
            viewModel.loadPosts(
                CommunityRequest(
                    0,
                    tag_id = currentTag?.id
                )
            )
        } else {
            onVideoPositionChanged(postAdapter.pendingPosition())
        }
    }

    override fun releaseVideoAt(position: Int) {
        // Does nothing when no holder is laid out at that position or when the holder is not a
        // post holder.
        binding.recycler.findViewHolderForAdapterPosition(position)?.let {
            (it as? CommunityPostAdapter.PostViewHolder)?.run {
                releaseVideo()
            }
        }
    }

    override fun postToRecycler(runnable: Runnable) {
        binding.recycler.post(runnable)
    }

    override fun showSnackbar(
        message: String,
        decorate: (Snackbar) -> Unit,
        anchorView: BottomNavigationView?,
    ) {
        val recycler = binding.recycler
        val snackbar = Snackbar.make(recycler, message, Snackbar.LENGTH_SHORT)
        decorate(snackbar)

        // The error background is set after decorate runs, so it replaces any background that
        // decorate set.
        snackbar.view.setBackgroundColor(ContextCompat.getColor(recycler.context, R.color.errorColor))

        anchorView?.let {
            snackbar.anchorView = it
        }

        snackbar.show()
    }

    override fun hideEmptyState() {
        binding.emptyLayout.root.visibility = View.GONE
    }

    override fun showError(show: Boolean) {
        binding.errorLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLoading(show: Boolean) {
        binding.loadingLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun openedTagOf(fragment: PrivateTagPostsFragment): CommunityTag = fragment.openedTag
    }
}
