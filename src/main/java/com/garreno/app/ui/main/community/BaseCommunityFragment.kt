package com.garreno.app.ui.main.community

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.alvebex.stories.StoriesActivity
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.ActionMainFragmentToEmailConfirmationFragment2
import com.garreno.app.ui.main.community.model.SocialCommunityResponse
import com.garreno.app.ui.main.community.post_detail_v2.CommunityPostAdapter
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.stories.camera.StoriesCameraActivity
import com.garreno.app.ui.stories.model.Stories
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.ReportedPosts
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import app.listeners.DialogActionListener
import community.PrivateTagPostsFragmentDirections
import listeners.CommunityTagListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import stories.StoriesAdapter

/**
 * What the community feed and a private tag's page share: the posts of the current tag with
 * paging, the stories row, likes, poll votes, the post menu (delete, report, block) and the way
 * to a post, a live, a tag page, the new-post flow and the stories camera. Each feed shows the
 * states through [baseListeners].
 */
open class BaseCommunityFragment : BaseFragment(),
    CommunityPostAdapter.PostActionListener,
    StoriesAdapter.OnStoryActionListener {

    val viewModel: CommunityViewModel by viewModel()
    lateinit var postAdapter: CommunityPostAdapter
    var baseListeners: CommunityTagListener? = null
    var currentTag: CommunityTag? = null

    // Story asked for by the "story_id" argument (notification), null once handled
    var pendingPostId: Int? = null

    // Story to open on a private tag's page, -1 for none
    var privatePostId: Int = -1

    // Tag to select once the tags load, -1 for none
    var pendingTagId: Int = -1

    // True when the screen comes back with its saved state instead of a first load
    var isScrollRestored = false
    var scrollListener: RecyclerView.OnScrollListener? = null
    val mainHandler = Handler(Looper.getMainLooper())

    private var isLoadingMore = false
    private var hasMorePosts = true
    // Posts the server has sent so far, including those not shown, used as the next page's offset
    private var fetchedCount = 0
    private val storiesAdapter by lazy { StoriesAdapter(this, castSession.isProducer()).apply { setHasStableIds(true) } }
    val storiesAdapterWrapper: RecyclerView.Adapter<RecyclerView.ViewHolder> by lazy { StoriesRowAdapter(storiesAdapter) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isScrollRestored = savedInstanceState != null
        // The post screen reports what happened to the post it showed.
        setFragmentResultListener("request_post_detail") { _, result ->
            val post = result.getParcelable<Post>("post") ?: return@setFragmentResultListener
            when (result.getString("type")) {
                "update" -> replacePost(post)
                "delete", "report" -> removePosts { it.id == post.id }
                "block" -> removePosts { it.appuser_id == post.appuser_id }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLoadingMore = false
    }

    override fun onDestroyView() {
        scrollListener = null
        super.onDestroyView()
    }

    open fun setObservers() {
        viewModel.contentState.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> if (viewModel.posts.isEmpty()) baseListeners?.showLoading(true)
                Resource.Status.SUCCESS -> showFirstPage(resource.data)
                Resource.Status.ERROR -> {
                    baseListeners?.showLoading(false)
                    baseListeners?.stopRefresh()
                    if (viewModel.posts.isEmpty()) baseListeners?.showError(true)
                    else showMessage(getString(R.string.error_generic_msg))
                }
            }
        }
        viewModel.loadMoreResult.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.Status.LOADING) return@observe
            isLoadingMore = false
            val page = resource.data?.posts?.let { visiblePosts(it) }
            if (resource.status == Resource.Status.SUCCESS && page != null) {
                val fetched = resource.data?.posts?.size ?: 0
                fetchedCount += fetched
                hasMorePosts = fetched >= PAGE_SIZE
                viewModel.posts = ArrayList(viewModel.posts + page)
                postAdapter.submitList(ArrayList(viewModel.posts))
                recordViewedPosts(page)
            }
        }
        viewModel.pollChoiceResult.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.Status.LOADING) return@observe
            postAdapter.clearLoadingPost()
            if (resource.status == Resource.Status.SUCCESS) resource.data?.let { replacePost(it) }
            else showMessage(getString(R.string.error_generic_msg))
        }
        viewModel.deleteResult.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.Status.SUCCESS) showMessage(getString(R.string.community_post_deleted))
        }
        viewModel.reportResult.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.Status.SUCCESS) showMessage(getString(R.string.community_post_reported))
        }
        // Observed so that the requests run
        viewModel.likeResult.observe(viewLifecycleOwner) { }
        viewModel.unlikeResult.observe(viewLifecycleOwner) { }
        viewModel.shareResult.observe(viewLifecycleOwner) { }
    }

    private fun showFirstPage(response: SocialCommunityResponse?) {
        val posts = visiblePosts(response?.posts ?: ArrayList())
        fetchedCount = response?.posts?.size ?: 0
        hasMorePosts = fetchedCount >= PAGE_SIZE
        isLoadingMore = false
        viewModel.posts = ArrayList(posts)
        postAdapter.submitList(ArrayList(posts))
        recordViewedPosts(posts)
        // The menu shows "Nova publicação" once the posts have loaded.
        requireActivity().invalidateOptionsMenu()
        if (castHelper.isStoriesEnabled()) {
            storiesAdapter.submitStories(ArrayList(response?.stories?.filterNotNull() ?: emptyList()))
        }
        baseListeners?.showLoading(false)
        baseListeners?.showError(false)
        baseListeners?.stopRefresh()
        if (posts.isNotEmpty()) baseListeners?.hideEmptyState()
        openPendingStory(response?.stories?.filterNotNull() ?: emptyList())
    }

    /**
     * Posts the user reported, or whose author the user blocked, are not shown.
     */
    private fun visiblePosts(posts: List<Post>): List<Post> {
        val reported = purchaseRecorder.getObject(ReportedPosts::class.java, "reported_posts")?.ids ?: ArrayList()
        val blocked = purchaseRecorder.getObject(ReportedPosts::class.java, "reported_users")?.ids ?: ArrayList()
        return posts.filter { it.id !in reported && it.appuser_id !in blocked }
    }

    /**
     * Adds the ids of the posts shown to "viewed_posts", which MainActivity sends at the next start.
     */
    private fun recordViewedPosts(posts: List<Post>) {
        val viewed = purchaseRecorder.getObject(PostsViewRequest::class.java, "viewed_posts")?.posts ?: ArrayList()
        viewed.addAll(posts.mapNotNull { it.id }.filter { it !in viewed })
        purchaseRecorder.putObject(PostsViewRequest(viewed), "viewed_posts")
    }

    /**
     * Opens the viewer on the group holding the story a notification or a tag link asked for.
     */
    private fun openPendingStory(groups: List<Stories>) {
        val storyId = pendingPostId ?: privatePostId
        if (storyId <= 0) return
        val index = groups.indexOfFirst { group -> group.lastStories.any { it.id == storyId } }
        if (index >= 0) {
            pendingPostId = null
            privatePostId = -1
            onStoryGroupClick(index, groups.toTypedArray())
        }
    }

    fun initScrollListener() {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // The next page is asked for when the last three rows come into view.
                if (dy > 0 && !isLoadingMore && hasMorePosts && viewModel.posts.isNotEmpty() &&
                    layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 3
                ) {
                    isLoadingMore = true
                    viewModel.loadMore(CommunityRequest(fetchedCount, currentTag?.id))
                }
            }
        }
    }

    /**
     * Starts a reload from the first page: paging and the error state are reset.
     */
    open fun refreshPosts(isRefresh: Boolean) {
        hasMorePosts = true
        isLoadingMore = false
        postAdapter.reset()
        baseListeners?.showError(false)
    }

    open fun onVideoPositionChanged(position: Int) {
        // The feed's rows play no video inline, so there is nothing to start or stop here.
        baseListeners?.stopRefresh()
    }

    fun clearStoryId() {
        pendingPostId = null
        arguments?.remove("story_id")
    }

    fun clearVideoPlayer(player: ExoPlayer?) {
        player?.release()
    }

    override fun stopPlayback() {
        clearVideoPlayer(postAdapter.activePlayer())
    }

    fun handleExpiredStory() {
        // The story the page was opened for has expired: there is none to open.
        privatePostId = -1
    }

    fun navigateToTag(tag: CommunityTag, expiredStory: Boolean) {
        val storyId = viewModel.storyResource.value?.data?.story?.id ?: -1
        navigateSafely(navController, ActionCommunityFragmentToPrivateTagPostsFragment(tag, expiredStory, storyId))
    }

    /**
     * The new-post flow, for the current tag.
     */
    fun applyTransitions() {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 300 }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { duration = 300 }
        navigateSafely(navController, argsDirections(R.id.action_to_select_post_type,
            bundleOf("selectedTag" to currentTag, "source" to javaClass.simpleName)))
    }

    private fun argsDirections(id: Int, args: Bundle) = object : NavDirections {
        override val actionId = id
        override val arguments = args
    }

    private fun openPost(post: Post) {
        val isPrivatePage = this is PrivateTagPostsFragment
        val directions = if (post.type == "LIVE") {
            if (isPrivatePage) PrivateTagPostsFragmentDirections.toLiveFragment(post)
            else ActionCommunityFragmentToLiveFragment(post)
        } else if (castSession.getUser()?.verified == false) {
            // An unconfirmed e-mail is confirmed first; MainFragment opens the post it hands back.
            ActionMainFragmentToEmailConfirmationFragment2(post)
        } else {
            if (isPrivatePage) PrivateTagPostsFragmentDirections.toPostDetailFragmentV2(post)
            else ActionCommunityFragmentToPostDetailFragmentV2(post, -1)
        }
        navigateSafely(navController, directions)
    }

    private fun replacePost(post: Post) {
        val index = viewModel.posts.indexOfFirst { it.id == post.id }
        if (index < 0) return
        viewModel.posts = ArrayList(viewModel.posts).apply { set(index, post) }
        postAdapter.submitList(ArrayList(viewModel.posts)) {
            // The diff only compares comments and polls, so the row is redrawn for its likes too.
            baseListeners?.refreshItem(index + postAdapterOffset())
        }
    }

    private fun removePosts(predicate: (Post) -> Boolean) {
        // The server leaves out the deleted or reported post (blocking reports it), so the next
        // page starts one earlier.
        if (viewModel.posts.any(predicate)) fetchedCount--
        viewModel.posts = ArrayList(viewModel.posts.filterNot(predicate))
        postAdapter.submitList(ArrayList(viewModel.posts))
    }

    // Rows that come before the posts in the list: the stories row and, on the feed, the tag row
    private fun postAdapterOffset(): Int = (storiesAdapterWrapper.itemCount) +
        if (this is CommunityFragment && viewModel.tags.isNotEmpty()) 1 else 0

    private fun showMessage(message: String) {
        baseListeners?.showSnackbar(message, {}, mainFragment?.binding?.bottomNav)
    }

    // ---- CommunityPostAdapter.PostActionListener ----

    override fun onPostTap(post: Post) = openPost(post)

    override fun onCommentsClick(post: Post) = openPost(post)

    override fun onLikeAdded(post: Post) {
        post.id?.let { viewModel.likePost(it) }
    }

    override fun onLikeRemoved(post: Post) {
        post.id?.let { viewModel.submitUnlike(it) }
    }

    override fun onPollOptionSelected(index: Int, post: Post) {
        val id = post.id ?: return
        // A post the user cannot access leads to its offer instead of a vote.
        if (post.action?.can_access == true) viewModel.selectPollChoice(id, index)
        else post.action?.url?.let { (requireActivity() as MainActivity).openLink(it) }
    }

    override fun onPostActionClick(post: Post, view: View) {
        val isOwner = post.appuser_id == castSession.getUserId()
        val menu = PopupMenu(requireContext(), view)
        menu.inflate(R.menu.menu_post_options)
        menu.menu.findItem(R.id.menu_post_remove).isVisible = isOwner || castSession.isProducer()
        menu.menu.findItem(R.id.menu_post_report).isVisible = !isOwner
        menu.menu.findItem(R.id.account_report).isVisible = !isOwner
        menu.menu.findItem(R.id.account_block).isVisible = !isOwner
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_post_remove -> confirm(R.string.community_confirm_delete) {
                    post.id?.let { viewModel.submitDelete(it) }
                    removePosts { it.id == post.id }
                }
                R.id.menu_post_report, R.id.account_report -> confirm(R.string.community_confirm_report) {
                    reportPost(post)
                }
                R.id.account_block -> MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.community_confirm_block)
                    .setPositiveButton(R.string.action_yes, DialogActionListener(3, post, this))
                    .setNegativeButton(R.string.action_no, null)
                    .show()
            }
            true
        }
        menu.show()
    }

    override fun onFileClick(post: Post) {
        post.image?.let { (requireActivity() as MainActivity).openLink(it) }
    }

    private fun confirm(title: Int, action: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setPositiveButton(R.string.action_yes) { _, _ -> action() }
            .setNegativeButton(R.string.action_no, null)
            .show()
    }

    private fun reportPost(post: Post) {
        val id = post.id ?: return
        viewModel.submitReport(id)
        val reported = purchaseRecorder.getObject(ReportedPosts::class.java, "reported_posts")?.ids ?: ArrayList()
        if (!reported.contains(id)) {
            reported.add(id)
            purchaseRecorder.putObject(ReportedPosts(reported), "reported_posts")
        }
        removePosts { it.id == id }
    }

    // ---- StoriesAdapter.OnStoryActionListener ----

    override fun onStoryGroupClick(position: Int, storiesGroups: Array<Stories>) {
        val intent = Intent(requireContext(), StoriesActivity::class.java)
            .putExtra("storiesGroup", storiesGroups)
            .putExtra("startGroupPosition", position)
        startActivity(intent)
    }

    override fun onAddStoryClick() {
        startActivity(Intent(requireContext(), StoriesCameraActivity::class.java)
            .putExtra("selected_tag_id_param", currentTag?.id ?: -1))
    }

    // ---- player callbacks of the feeds (their rows play no video inline) ----

    open fun onBuffering() = Unit
    open fun onPositionChanged(from: Int, to: Int, userInitiated: Boolean) = Unit
    open fun onSeekStarted() = Unit
    open fun onVolumeChanged() = Unit
    open fun onFullscreenToggled() = Unit
    open fun onPlaybackReset() = Unit
    open fun onPlaybackEnded() = Unit
    open fun onSongSelected(song: ASong) = Unit
    open fun onRetry() = Unit

    /**
     * The stories row above the posts: one row holding the horizontal list of story circles.
     */
    private class StoriesRowAdapter(private val stories: StoriesAdapter) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        init {
            setHasStableIds(true)
        }

        override fun getItemCount() = 1

        override fun getItemId(position: Int) = STORIES_ROW_ID

        override fun getItemViewType(position: Int) = R.layout.recycler

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view, parent, false) as RecyclerView
            row.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            row.isNestedScrollingEnabled = false
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as RecyclerView).adapter = stories
        }
    }

    companion object {
        const val PAGE_SIZE = 15
        private const val STORIES_ROW_ID = -2L

        /**
         * Blocks the post's author: the user's posts are hidden from now on and the post is
         * reported.
         */
        @JvmStatic
        fun blockUserAction(fragment: BaseCommunityFragment, post: Post) {
            val userId = post.appuser_id ?: return
            val store = fragment.purchaseRecorder
            val blocked = store.getObject(ReportedPosts::class.java, "reported_users")?.ids ?: ArrayList()
            if (!blocked.contains(userId)) {
                blocked.add(userId)
                store.putObject(ReportedPosts(blocked), "reported_users")
            }
            post.id?.let { fragment.viewModel.submitReport(it) }
            fragment.removePosts { it.appuser_id == userId }
            fragment.showMessage(fragment.getString(R.string.community_user_blocked))
        }
    }
}
