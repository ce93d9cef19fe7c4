/*
 * Shows a community feed in one RecyclerView whose ConcatAdapter holds a stories adapter and a
 * post adapter, with a horizontal tag row inserted in front of them once tags arrive. The view
 * model drives the screen. Tag results pass through applyTags, which stores the list and picks a
 * current tag, then marks it selected, scrolls the row to it and loads page 0 of posts if none are
 * held. Story results, used when a story id came in the arguments, set the current tag or navigate
 * away before tags load. Picking a tag clears the held posts and reloads them, and swipe refresh
 * reloads the tags.
 */
package com.garreno.app.ui.main.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.utils.navigation.NavigationResult
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import databinding.CommunityFragmentBinding
import listeners.CommunityScrollListener
import listeners.CommunityTagListener
import listeners.RetryClickListener
import timber.log.Timber
import community.CommunityTagAdapter
import community.TagRowAdapter
import app.ui.helpers.MediaUtils
import app.recycler.attach
import com.garreno.app.ui.main.community.post_detail_v2.CommunityPostAdapter

class CommunityFragment : BaseCommunityFragment(),
    CommunityTagAdapter.TagActionListener,
    CommunityTagListener,
    MenuProvider {
    /**
     * These playback callbacks are overridden as no-ops, so this screen reacts to none of these
     * player events.
     */
    override fun onBuffering() = Unit
    override fun onPositionChanged(from: Int, to: Int, userInitiated: Boolean) = Unit
    override fun onSeekStarted() = Unit
    override fun onVolumeChanged() = Unit
    override fun onFullscreenToggled() = Unit
    override fun onPlaybackReset() = Unit
    override fun onPlaybackEnded() = Unit
    /**
     * Built only while null in onViewCreated, so the same adapters are reattached when the view is
     * recreated.
     */
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Wraps tagAdapter as a single row and is added at index 0 of concatAdapter only after a
     * non-empty tag list has been submitted.
     */
    private var headerAdapter: TagRowAdapter? = null
    /**
     * Its current list is the one markTagSelected copies and rewrites when the selection changes.
     */
    private var tagAdapter: CommunityTagAdapter? = null

    /**
     * Casts the binding stored in onCreateView, so reading it before then fails the cast.
     */
    val binding: CommunityFragmentBinding
        get() = viewBinding as CommunityFragmentBinding

    /**
     * Marks the tag in the row and empties both the held posts and the adapter. The reload is
     * deferred with recycler.post, so it runs after the current work on the main thread.
     */
    override fun onTagSelected(post: CommunityTag) {
        currentTag = post
        markTagSelected(post.id) { tagPosition ->
            tagPosition
        }
        viewModel.posts = ArrayList()
        postAdapter.clearItems()
        val bind = binding
        bind.recycler.post { reloadForTag(post) }
    }

    override fun onSongSelected(song: ASong) {}

    override fun onTagClicked(tag: CommunityTag) {
        if (tag.id != null) {
            val communityResult =
                navController.currentBackStackEntry?.savedStateHandle?.get<NavigationResult>("navigation_result")
        }
        // Z-axis shared transitions of 300 ms are set before navigating, so leaving and returning
        // animate along depth.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }
        navigateToTag(tag, false)
    }

    /**
     * Scrolls the horizontal tag row, which lives in the view holder at adapter position 0. It
     * returns early when no adapter is attached, the list is empty or pos is past the tag count.
     * An unbound row gives a null holder and nothing moves. For pos 3, item 3 is placed 36 dp from
     * the row's start, while pos 0 sits flush. Any exception is swallowed.
     */
    private fun scrollToItem(pos: Int) {
        val adapter = concatAdapter ?: return
        if (adapter.itemCount == 0) return
        if ((tagAdapter?.itemCount ?: 0) <= pos) return
        if (Timber.treeCount() > 0) Timber.d("scrolling_horizontal scrolling to pos $pos")
        try {
            val rowHolder = binding.recycler.findViewHolderForAdapterPosition(0) as? TagRowAdapter.TagRowViewHolder
            val layoutManager = rowHolder?.binding?.recyclerView?.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                if (Timber.treeCount() > 0) Timber.d("scrolling")
                layoutManager.scrollToPositionWithOffset(pos, if (pos > 0) MediaUtils.dpToPx(36) else 0)
            }
        } catch (_: Exception) {}
    }

    /**
     * Matches the current tag by id against viewModel.tags and scrolls to each matching index. It
     * does nothing when no tag is current.
     */
    fun scrollToSelectedTag() {
        if (currentTag != null) {
            viewModel.tags.forEachIndexed { index, tag ->
                if (tag.id == currentTag?.id) {
                    scrollToItem(index)
                }
            }
        }
    }

    /**
     * Copies the adapter list so that only tags with tagId are selected: other selected tags are
     * copied with isSelected false, and matches with true. After the diff is applied, the callback
     * gets the last matching index, or -1 if none matched. Example: [A selected, B, C] with B's id
     * becomes [A, B selected, C], and the callback receives 1.
     */
    private fun markTagSelected(tagId: Int?, imagePosition: (Int) -> Unit) {
        val post = tagAdapter?.currentList?.toMutableList() ?: mutableListOf()
        var newSelectedIndex = -1

        post.toList().forEachIndexed { index, tag ->
            when {
                tag.isSelected == true && tag.id != tagId -> {
                    post[index] = tag.copy(isSelected = false)
                }
                tag.id == tagId -> {
                    newSelectedIndex = index
                    post[index] = tag.copy(isSelected = true)
                }
            }
        }

        tagAdapter?.submitList(post) {
            imagePosition(newSelectedIndex)
        }
    }

    /**
     * Resets the post adapter, then requests page 0 for this tag's id.
     */
    fun reloadForTag(tag: CommunityTag) {
        postAdapter.reset()
        viewModel.loadPosts(CommunityRequest(0, tag.id))
    }

    override fun showLoading(show: Boolean) {
        binding.loadingLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showError(show: Boolean) {
        binding.errorLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only a bound holder that implements the interaction listener is refreshed. An off-screen
     * index gives null and is skipped.
     */
    override fun refreshItem(index: Int) {
        (binding.recycler.findViewHolderForAdapterPosition(index) as?
            CommunityPostAdapter.LessonInteractionListener)?.refresh()
    }

    override fun hideEmptyLayout() {
        binding.emptyLayout.root.visibility = View.GONE
    }

    override fun stopLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * A refresh drops the held posts, jumps to the top and reloads tags. The tags' success path
     * then loads page 0 because posts is empty. Otherwise page 0 is requested for the current tag,
     * or with a null id when no tag is current.
     */
    override fun refreshPosts(isRefresh: Boolean) {
        super.refreshPosts(isRefresh)
        if (isRefresh) {
            viewModel.posts = ArrayList()
            binding.recycler.scrollToPosition(0)
            viewModel.loadTags()
        } else {
            val tag = currentTag
            viewModel.loadPosts(CommunityRequest(0, tag?.id))
        }
    }

    override fun onRetry() {}

    override fun post(action: Runnable) {
        binding.recycler.post(action)
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.tagsResource.observe(viewLifecycleOwner) { userPosts ->
            when (userPosts.status) {
                Resource.Status.SUCCESS -> {
                    userPosts.data?.let { requestedTag ->
                        requireActivity().invalidateOptionsMenu()
                        applyTags(requestedTag) {
                            // An incoming tag id (pendingTagId > 0) is applied once. When found it
                            // becomes the current tag, and it is reset to -1 either way so later
                            // tag loads don't apply it again.
                            if (pendingTagId > 0) {
                                val found = viewModel.tags.firstOrNull { it.id == pendingTagId }
                                if (Timber.treeCount() > 0) {
                                    Timber.d("found tag = $found")
                                }
                                if (found != null) {
                                    currentTag = found
                                    if (Timber.treeCount() > 0) {
                                        Timber.d("set selected tag = ${currentTag}")
                                    }
                                }
                                pendingTagId = -1
                            }
                            markTagSelected(currentTag?.id) { scrollToItem(it) }
                            resetScroll()
                            // Posts are fetched only when none are held, so a repeated tag load
                            // does not refetch the feed.
                            if (viewModel.posts.isEmpty()) {
                                viewModel.loadPosts(CommunityRequest(0, currentTag?.id))
                            }
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    // On a tag error the refresh spinner, loading and empty layouts are hidden and
                    // only the error layout stays, offering retry.
                    stopLoading()
                    showError(true)
                    showLoading(false)
                    hideEmptyLayout()
                }
                Resource.Status.LOADING -> {
                    // The full loading layout shows only while no tags are held, so a reload over
                    // an existing feed keeps it visible.
                    binding.loadingLayout.root.visibility =
                        if (viewModel.tags.isEmpty()) View.VISIBLE else View.GONE
                }
                else -> {}
            }
        }
        viewModel.storyResource.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val tagData = resource.data
                    tagData?.let {
                        val tag = it.tag
                        // A private tag opens that tag's screen instead, passing whether the story
                        // was missing. Otherwise the story's tag becomes current, and a missing
                        // story shows a long toast unless scroll state was restored.
                        if (tag != null && tag.private == true) {
                            clearStoryId()
                            navigateToTag(tag, it.story == null)
                        } else {
                            currentTag = it.tag
                            if (it.story == null && !isScrollRestored) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(2132017323),
                                    Toast.LENGTH_LONG
                                ).show()
                                clearStoryId()
                            }
                        }
                        // Both branches end by loading tags, whose success path selects whichever
                        // tag is now current.
                        viewModel.loadTags()
                    }
                }
                Resource.Status.ERROR -> {
                    // Errors are acted on only when scroll state was not restored. In that case
                    // the story id is cleared and tags still load, so the feed appears.
                    if (!isScrollRestored) {
                        clearStoryId()
                        Toast.makeText(
                            requireContext(),
                            getString(2132017323),
                            Toast.LENGTH_LONG
                        ).show()
                        viewModel.loadTags()
                    }
                }
                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.visibility =
                        if (viewModel.tags.isEmpty()) View.VISIBLE else View.GONE
                }
                else -> Unit
            }
        }
    }

    override fun showSnackbar(
        message: String,
        config: (Snackbar) -> Unit,
        bottomNav: BottomNavigationView?
    ) {
        val feed = binding.recycler
        // The caller's config runs before the background colour is set, so this colour replaces
        // any background it chose. The bar is anchored above bottomNav when one is given.
        Snackbar.make(feed, message, Snackbar.LENGTH_SHORT).apply {
            config(this)
            view.setBackgroundColor(
                ContextCompat.getColor(feed.context, R.color.cf_star_color)
            )
            bottomNav?.let { anchorView = it }
            show()
        }
    }

    private fun applyTags(add: ArrayList<CommunityTag>, onChangedAction: () -> Unit) {
        // A new list that is the same size as a non-empty held list counts as unchanged: only the
        // action runs and nothing is resubmitted.
        if (add.size == viewModel.tags.size && viewModel.tags.isNotEmpty()) {
            onChangedAction()
        } else {
            // Each tag's flag follows currentTag. With no current tag, the first tag becomes both
            // selected and current.
            add.toList().forEach { tag ->
                tag.isSelected = tag.id == currentTag?.id
            }
            viewModel.tags = ArrayList(add)
            if (currentTag == null && viewModel.tags.isNotEmpty()) {
                viewModel.tags.firstOrNull()?.isSelected = true
                currentTag = viewModel.tags.firstOrNull()
            }
            // The action and header insertion wait for the diff to finish, so markTagSelected and
            // scrollToItem work on the submitted list.
            tagAdapter?.submitList(viewModel.tags) {
                onChangedAction()
                // Put the tag row on top once there are tags to show
                if (viewModel.tags.isNotEmpty()) {
                    // The contains check keeps later tag loads from adding the header a second
                    // time.
                    if (concatAdapter?.adapters?.contains(headerAdapter) == false) {
                        concatAdapter?.addAdapter(0, headerAdapter!!)
                    }
                }
            }
        }
    }

    override fun onCreateMenu(post: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_videos, post)
        // Search is always hidden here, and the cast item's visibility is left to showTagMenu.
        post.findItem(R.id.action_search).isVisible = false
        showTagMenu(post)
    }

    override fun onMenuClosed(post: Menu) = Unit

    override fun onPrepareMenu(post: Menu) = showTagMenu(post)

    override fun onMenuItemSelected(post: MenuItem): Boolean {
        return when (post.itemId) {
            // Returns true to consume the cast item. Any other item returns false and is passed
            // on.
            R.id.action_cast -> {
                applyTransitions()
                true
            }
            else -> false
        }
    }

    fun resetScroll() {
        try {
            val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
            // A feed scrolled past item 10 is first jumped back to item 10, then a follow-up
            // runnable is posted. An exception, such as a non-linear layout manager, is swallowed.
            if (layoutManager.findFirstVisibleItemPosition() > 10) {
                binding.recycler.scrollToPosition(10)
            }
            binding.recycler.post(CommunityCallbackRunnable(this, 2))
        } catch (_: Exception) {}
    }

    private fun showTagMenu(post: Menu) {
        val cubes = viewModel.contentState.value?.status == Resource.Status.SUCCESS
        // The cast item shows only when castHelper.canPost() is true and the last content state is
        // SUCCESS. A null state hides it.
        post.findItem(R.id.action_cast).isVisible = castHelper.canPost() && cubes
    }

    override fun onCreate(returnBundle: Bundle?) {
        super.onCreate(returnBundle)
        // A 500 ms fade-through is used when this screen enters.
        enterTransition = MaterialFadeThrough().apply {
            duration = 500
        }
    }

    override fun onCreateView(
        beforeQuery: LayoutInflater,
        value: ViewGroup?,
        activity: Bundle?
    ): View {
        viewBinding = CommunityFragmentBinding.inflate(beforeQuery, value)
        // The menu provider is bound to the view's lifecycle and active only while RESUMED, so it
        // is removed with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Bundle.getInt yields 0 when the key is absent, so pendingPostId is null when there are no
        // arguments or the arguments hold no story id.
        pendingPostId = arguments?.takeIf { it.containsKey("story_id") }?.getInt("story_id")
        return binding.root
    }

    override fun onDestroyView() {
        // The active player is cleared before super tears down the view.
        clearVideoPlayer(postAdapter.activePlayer())
        if (Timber.treeCount() > 0) {
            Timber.d("community destroy")
        }
        super.onDestroyView()
    }

    override fun onPause() {
        if (Timber.treeCount() > 0) {
            Timber.d("on pause")
        }
        clearVideoPlayer(postAdapter.activePlayer())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing the listener before adding it keeps it from being registered twice across
        // repeated resumes.
        scrollListener?.let {
            binding.recycler.removeOnScrollListener(it)
            binding.recycler.addOnScrollListener(it)
        }

        // The feed counts as empty when no posts are held, or when posts are held but the adapter
        // shows none.
        val isEmpty =
            viewModel.posts.isEmpty() || (viewModel.posts.isNotEmpty() && postAdapter.itemCount == 0)
        if (isEmpty) {
            val postId = pendingPostId
            // A story id from the arguments wins unless scroll state was restored. Next, missing
            // tags are loaded. Otherwise page 0 of the current tag is requested.
            when {
                postId != null && !isScrollRestored -> {
                    viewModel.loadStory(postId)
                }
                viewModel.tags.isEmpty() -> {
                    viewModel.loadTags()
                }
                else -> {
                    val currentTag = currentTag
                    viewModel.loadPosts(CommunityRequest(0, currentTag?.id))
                }
            }
        }
    }

    override fun onStop() {
        // Undoes the listener added in onResume.
        scrollListener?.let { binding.recycler.removeOnScrollListener(it) }
        // Pending handler callbacks are dropped and playback is stopped, so no queued work or
        // video runs while the screen is stopped.
        mainHandler.removeCallbacksAndMessages(null)
        stopPlayback()
        super.onStop()
    }

    override fun onViewCreated(
        post: View,
        trackingEvent: Bundle?
    ) {
        super.onViewCreated(post, trackingEvent)
        // This fragment registers itself as baseListeners before the adapters are built and the
        // observers are set.
        baseListeners = this
        setupToolbar(
            toolbar = (binding.appBar.toolbar as MaterialToolbar),
            title = getString(2132017235)
        )
        (binding.emptyLayout.titleText as TextView).text = getString(2132017234)
        (binding.emptyLayout.messageText as TextView).text = getString(2132017233)
        val bottomPadding = MediaUtils.dpToPx(120)

        // The loading, empty and error layouts all get the same 120 dp bottom padding.
        binding.loadingLayout.root.setPadding(0, 0, 0, bottomPadding)
        binding.emptyLayout.root.setPadding(0, 0, 0, bottomPadding)
        binding.errorLayout.root.setPadding(0, 0, 0, bottomPadding)
        initScrollListener()
        binding.swipeRefresh.setOnRefreshListener(CommunityScrollListener(this))
        (binding.errorLayout.retryButton as MaterialButton).setOnClickListener(
            RetryClickListener(this)
        )
        binding.swipeRefresh.setColorSchemeResources(R.color.edm_blue)
        binding.recycler.setItemViewCacheSize(0)
        binding.recycler.setHasFixedSize(true)
        binding.recycler.attach()
        // Adapters are built only on the first view. Later views reuse them, and the header is
        // already in place if tags were shown.
        if (concatAdapter == null) {
            postAdapter = CommunityPostAdapter(this, lifecycle, castSession, requireActivity())
            postAdapter.setHasStableIds(true)
            postAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
            headerAdapter = TagRowAdapter()
            headerAdapter!!.setHasStableIds(true)
            headerAdapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
            tagAdapter = CommunityTagAdapter(this)
            // The empty list starts the tag adapter before it is wrapped as the header's only
            // item.
            tagAdapter!!.submitList(ArrayList())
            tagAdapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
            tagAdapter?.setHasStableIds(true)
            headerAdapter?.submitList(listOf(tagAdapter!!))
            // Because view types are not isolated, child adapters must not reuse a view type id
            // for different layouts. Shared stable ids require item ids to be unique across all
            // child adapters.
            val config = ConcatAdapter.Config.Builder().apply {
                setIsolateViewTypes(false)
                setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
            }.build()
            concatAdapter = ConcatAdapter(config)
            // Stories come before posts, and applyTags later inserts the tag header in front of
            // both.
            concatAdapter!!.addAdapter(storiesAdapterWrapper)
            concatAdapter!!.addAdapter(postAdapter)
        }
        binding.recycler.setAdapter(concatAdapter)
        setObservers()
        // When posts are already held or shown, the loading layout is hidden at once instead of
        // waiting for a load.
        if (viewModel.posts.isNotEmpty() || postAdapter.hasItems()) {
            binding.loadingLayout.root.visibility = View.GONE
        }
        // The runnable is posted so it runs after the adapter and observers are set up.
        binding.recycler.post(CommunityActionRunnable(this, 3))
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
