/*
 * Shows one community post with its comment thread and, for video posts, an embedded player hosted
 * as a child fragment. The post and an optional comment id come from navigation arguments in
 * onCreate. onViewCreated wires a ConcatAdapter holding the post row and the comments, and
 * onResume asks the view model for the detail and the first comment page once per view model
 * instance. Results come back through LiveData observers, which rebind the post or rebuild the
 * comment list by copying currentList, changing the copy and resubmitting it. Report and block
 * actions store id lists in the preference store, which later comment pages are filtered against,
 * and post-level outcomes are returned to the previous screen as a "request_post_detail" result
 * before popping back.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.PostDetailFragmentV2Binding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsHeader
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.ReportedComments
import com.garreno.persistence.model.ReportedPosts
import com.google.android.exoplayer2.Format
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import lessondetail.LessonDetailCallbacks
import lessondetail.PlaybackListener
import app.postdetail.listeners.PostDetailFragmentArgs
import app.support2.PreferenceStore
import app.ui.helpers.MediaUtils

/**
 * Acts as the listener for the post, comment, header and user adapters and for the player, so
 * adapter rows and the player fragment call back into this class. Many player callbacks have empty
 * bodies because this screen only reacts to fullscreen, quality, help, web-player switching and
 * page-loaded events.
 */
class PostDetailFragmentV2 : BaseFragment(),
    LessonDetailCallbacks,
    PostAdapter.PostActionListener,
    CommentAdapter.CommentActionListener,
    UserListAdapter.UserClickListener,
    PostCommentsAdapter.HeaderClickListener,
    PlaybackListener {

    // Helpers
    private var scrollListener: CommentsScrollListener? = null
    /**
     * Created in onResume only while null, then disabled and set back to null in onStop, so each
     * start of the fragment gets a fresh listener and none keeps running while the fragment is
     * stopped.
     */
    private var orientationListener: PostOrientationListener? = null

    // Orientation requested by this screen, null once the view is destroyed
    var requestedOrientation: Int? = null

    // State management
    private var isFullscreen = false
    /**
     * Starts as the post from the navigation arguments and is replaced by bindPost when the detail
     * request returns. Like state, comment count and has_comment are changed in place on this
     * object, and the result returned on back press carries it.
     */
    var post: Post? = null

    // Adapters
    var commentAdapter: CommentAdapter? = null
        /**
         * Only setupAdapters assigns this adapter, so the field is null until onViewCreated runs;
         * every use goes through ?. or a copy of currentList with an empty fallback.
         */
        private set
    /**
     * Holds the post adapter at index 0 and the comment adapter after it. addCommentsHeader later
     * inserts the header adapter at index 1, between them.
     */
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Always holds a one-element list: the current post, or a copy of it after bindPost or a poll
     * update.
     */
    var postAdapter: PostAdapter? = null
    private var userListAdapter: UserListAdapter? = null
    /**
     * Holds a single PostCommentsHeader item and is kept out of the recycler until a non-empty
     * comment page arrives.
     */
    private var postCommentsAdapter: PostCommentsAdapter? = null

    /**
     * While non-null, a newly sent comment carries this comment's id as comment_reply_id, and the
     * popup shows its clear-reply button. hideCommentPopup and the clear-reply button reset it to
     * null.
     */
    internal val replyingComment = MutableLiveData<PostComment?>(null)
    /**
     * While non-null, the popup's send button edits this comment instead of creating one, and the
     * delete button is shown. It is reset whenever the popup is hidden.
     */
    internal val editingComment = MutableLiveData<PostComment?>(null)

    private val navArgs: PostDetailFragmentArgs by navArgs()
    /**
     * onStop calls removeCallbacksAndMessages(null) on all three main-thread handlers. This drops
     * every pending message and runnable, so nothing queued runs against a stopped view.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private val uiHandlerV2 = Handler(Looper.getMainLooper())

    /**
     * -1 means no comment to jump to. onResume only issues the comment-by-id request when the
     * value is greater than 0.
     */
    private var commentId = -1

    private var commentByIdHandler = Handler(Looper.getMainLooper())

    /**
     * Rebuilt on every onQualityRequested call, so it always matches the formats the player
     * reported most recently.
     */
    private var qualityOptions = arrayOf<BottomSheetDialogOption>()
    /**
     * The ids 1 and 2 are matched in the "request_key_video_help" result listener. 1 recreates the
     * current player and 2 swaps in the web player.
     */
    internal val helpOptions = arrayOf(
        BottomSheetDialogOption(1, "Recarregar vídeo"),
        BottomSheetDialogOption(2, "Utilizar outro player")
    )

    /**
     * Obtained through Koin's viewModel delegate, so the instance and its isLoaded flag outlive
     * the fragment's view. Returning to this screen with a new view therefore does not reload the
     * post.
     */
    val viewModel: PostDetailViewModelV2 by viewModel()

    /**
     * Read from the base class on every access, never cached in this class.
     */
    private val sessionManager get() = castSession

    // Reported posts, comments and users are kept in the preference store.
    private val cache get() = purchaseRecorder

    /**
     * Casts the base class's viewBinding. It is only usable after onCreateView has assigned the
     * inflated binding.
     */
    val binding: PostDetailFragmentV2Binding
        get() = viewBinding as PostDetailFragmentV2Binding

    /**
     * The static helpers let dialog listeners defined outside this class reach its private report,
     * block and delete operations, with a fragment instance passed in.
     */
    companion object {
        const val INITIAL_STATE = 0

        // Entry points of the dialog listeners in app.postdetail.listeners
        @JvmStatic
        fun blockUserFromPost(fragment: PostDetailFragmentV2, comment: PostComment) =
            fragment.blockCommentUser(comment, comment.appuser?.id ?: 0)

        /**
         * Blocks the author of the given post through blockPostUser. It falls back to user id 0
         * when appuser_id is null, then leaves the screen with a "block" result.
         */
        @JvmStatic
        fun blockUserFromComment(fragment: PostDetailFragmentV2, post: Post) =
            fragment.blockPostUser(post, post.appuser_id ?: 0)

        /**
         * Routes the given comment to reportCommentContent, which records the comment id locally
         * and removes the comment from the list. The position argument is not passed on.
         */
        @JvmStatic
        fun reportPost(fragment: PostDetailFragmentV2, comment: PostComment, position: Int) =
            fragment.reportCommentContent(comment)

        /**
         * Shares its target with the helper above: the comment id is stored under
         * reported_comments and the comment disappears from the list.
         */
        @JvmStatic
        fun reportCommentFromSheet(fragment: PostDetailFragmentV2, comment: PostComment) =
            fragment.reportCommentContent(comment)

        /**
         * Reports the post through reportPost. That method sends the report request, stores the
         * post id, and pops back with a "report" result.
         */
        @JvmStatic
        fun onPostDialogConfirmed(fragment: PostDetailFragmentV2, post: Post, position: Int) =
            fragment.reportPost(post)

        /**
         * Delegates to reportPostUser. That method stores the post id under reported_posts and
         * leaves the screen with a "report" result.
         */
        @JvmStatic
        fun deletePost(fragment: PostDetailFragmentV2, post: Post) = fragment.reportPostUser(post)

        @JvmStatic
        fun deleteEditingComment(fragment: PostDetailFragmentV2) {
            // The delete request is built from a copy that carries the current post id, because
            // the listed comment may not hold post_id. When nothing is being edited, the let block
            // is skipped and no request is made.
            fragment.editingComment.value?.copy(post_id = fragment.post?.id)?.let {
                fragment.viewModel.setDeleteCommentRequest(it)
            }
        }

        @JvmStatic
        fun clearEditingComment(fragment: PostDetailFragmentV2) {
            // Clearing this value hides the popup's delete button through its observer and makes
            // the next send create a new comment.
            fragment.editingComment.value = null
        }
    }

    /**
     * Arguments are read before the result listeners are registered, so the "video help" listener
     * can rebuild the player from the post when option 1 comes back. Registering in onCreate keeps
     * the listeners alive across view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup transition animations
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            // The enter and return transitions both move along the Z axis for 300 ms; the boolean
            // flips the direction for the return.
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300L
        }

        // Parse arguments
        commentId = navArgs.commentId
        // A post passed without a type is treated as incomplete. onViewCreated then shows the
        // loading layout until the detail arrives.
        post = navArgs.post

        // Register result listeners
        setResultListeners()
    }

    /**
     * Full-user orientation lets a video post rotate into landscape. The same value is kept in
     * requestedOrientation so other code can read what this screen asked for.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, options: Bundle?): View {
        viewBinding = PostDetailFragmentV2Binding.inflate(inflater, container, false)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        return binding.root
    }

    /**
     * When the view goes away, the system bars are restored in case fullscreen hid them, and the
     * activity is locked back to portrait for the screens underneath.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroyView() {
        super.onDestroyView()
        showSystemUi()
        requestedOrientation = null
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Adapters must exist before the observers, because the observers submit lists to them.
     * setListeners runs here with the argument post and again from bindPost once the full detail
     * is loaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup adapters and observers
        setupAdapters()
        setObservers()

        // Setup UI
        setListeners(post)
        setupUIScrollListener()

        // Initial setup
        if (post?.type != null) {
            // reCreate is true here, so only visibility and the locked thumbnail are set. The
            // player fragment itself is created later, when bindPost passes false.
            updatePlayerVisibility(post, true)
            // A copy goes to the adapter so that later in-place changes to this.post, such as like
            // counts, do not silently alter the item the adapter is diffing against.
            postAdapter?.submitList(mutableListOf(post?.copy()))
        } else {
            // The loading layout stays visible until the detail observer receives a post and hides
            // it.
            binding.loadingLayout.visibility = View.VISIBLE
        }

        // Track view
        eventLogger.logViewItem(post?.id.toString(), "post")
    }

    /**
     * The scroll listener is removed before it is added, so it is registered exactly once per
     * resume. onStop removes it again.
     */
    override fun onResume() {
        super.onResume()

        scrollListener?.let {
            binding.recycler.removeOnScrollListener(it)
            binding.recycler.addOnScrollListener(it)
        }

        // Setup orientation listener
        if (orientationListener == null) {
            orientationListener = PostOrientationListener(
                this,
                requireContext()
            ).apply { enable() }
        }

        // Load data if needed
        if (!viewModel.isLoaded) {
            loadPostDetail()
            loadComments()

            // Load specific comment if provided
            if (commentId > 0) {
                // A post id of -1 is sent when post is null.
                viewModel.setCommentByIdRequest(CommentByIDRequest(post?.id ?: -1, commentId))
            }
            viewModel.setLoaded(true)
        }
    }

    override fun onPause() {
        // Logging only happens when at least one Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("on pause")
        super.onPause()
    }

    override fun onStop() {
        // Clean up handlers
        uiHandler.removeCallbacksAndMessages(null)
        uiHandlerV2.removeCallbacksAndMessages(null)
        commentByIdHandler.removeCallbacksAndMessages(null)

        // Clean up listeners
        scrollListener?.let { binding.recycler.removeOnScrollListener(it) }
        orientationListener?.disable()
        orientationListener = null

        super.onStop()
    }

    // ========== Setup Methods ==========

    private fun setupAdapters() {
        // Main content adapters
        postAdapter = PostAdapter(this, requireActivity())
        // The argument post is submitted here even if it is null. onViewCreated submits a copy
        // right after when the post has a type.
        postAdapter!!.submitList(mutableListOf(post))

        commentAdapter = CommentAdapter(this, sessionManager)
        // Stable ids must be enabled before the adapter is attached to a RecyclerView, which
        // happens a few lines below through the ConcatAdapter.
        commentAdapter!!.setHasStableIds(true)

        userListAdapter = UserListAdapter(this)
        postCommentsAdapter = PostCommentsAdapter(this)
        // The header list always holds exactly one PostCommentsHeader item.
        postCommentsAdapter!!.submitList(mutableListOf(PostCommentsHeader()))
        userListAdapter?.submitList(mutableListOf(sessionManager.getUser()))
        // Combined adapter for RecyclerView
        concatAdapter = ConcatAdapter(postAdapter, commentAdapter)
        binding.recycler.adapter = concatAdapter
        // Both comment inputs are bound to the current user only when getUser returns one;
        // otherwise they are left unbound.
        sessionManager.getUser()?.let { user ->
            binding.commentInput.apply {
                bindUser(user)
            }
            binding.commentPopup.input.apply {
                bindUser(user)
            }
        }
    }

    private fun setObservers() {
        // Observed so the requests are executed
        viewModel.like.observe(viewLifecycleOwner) { }
        viewModel.unlike.observe(viewLifecycleOwner) { }
        viewModel.share.observe(viewLifecycleOwner) { }
        viewModel.report.observe(viewLifecycleOwner) { }
        viewModel.view.observe(viewLifecycleOwner) { }

        // A non-null poll result replaces the single post row with the updated post returned by
        // the view model.
        viewModel.pollChoice.observe(viewLifecycleOwner) { updated ->
            if (updated != null) {
                postAdapter?.submitList(mutableListOf<Post?>(updated))
            }
        }
        // A successful delete sends the current post back with type "delete" and leaves the
        // screen.
        viewModel.delete.observe(viewLifecycleOwner) { deleted ->
            if (deleted != null) {
                setFragmentResult("request_post_detail", bundleOf("post" to post, "type" to "delete"))
                navController.popBackStack()
            }
        }

        // Each non-null detail hides the loading layout and rebinds the whole screen. The view
        // request is then sent with the detail's own id.
        viewModel.detail.observe(viewLifecycleOwner) { detail ->
            if (detail != null) {
                binding.loadingLayout.visibility = View.GONE
                bindPost(detail)
                detail.id?.let { viewModel.setViewRequest(it) }
            }
        }

        // The initial page, later pages, a posted comment and the comment fetched by id are each
        // handled by a separate observer class that receives this fragment and calls its internal
        // list helpers.
        viewModel.initialComments.observe(viewLifecycleOwner, CommentListObserver(this))
        viewModel.loadMoreComments.observe(viewLifecycleOwner, CommentsObserver(this))
        viewModel.comment.observe(viewLifecycleOwner, CommentPostObserver(this))
        // After a delete or edit succeeds, the list is updated and the popup is closed. Closing
        // the popup also clears editingComment.
        viewModel.deleteCommentResult.observe(viewLifecycleOwner) { deleted ->
            if (deleted != null) {
                removeComment(deleted)
                hideCommentPopup()
            }
        }
        viewModel.editCommentResult.observe(viewLifecycleOwner) { edited ->
            if (edited != null) {
                replaceComment(edited)
                hideCommentPopup()
            }
        }
        viewModel.commentById.observe(viewLifecycleOwner, CommentByIdObserver(this))
        replyingComment.observe(viewLifecycleOwner) { comment ->
            binding.commentPopup.clearReplyButton.visibility =
                if (comment != null) View.VISIBLE else View.GONE
        }

        editingComment.observe(viewLifecycleOwner) { comment ->
            binding.commentPopup.deleteButton.visibility =
                if (comment != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * The two request keys match the requestKey values that onQualityRequested and onHelpRequested
     * put into their bottom-sheet requests. The sheet returns the chosen id under "option_id".
     */
    private fun setResultListeners() {
        setFragmentResultListener("request_key_video_quality") { _, result ->
            val fragment = childFragmentManager.findFragmentByTag("video_player_fragment_post")
            // Only the ExoPlayer fragment accepts a quality. With the web player in place, the
            // result is ignored. A missing id arrives as -1, the same id as "Automática".
            if (fragment is ExoPlayerVideoFragment) {
                fragment.setQuality(result.getInt("option_id", -1))
            }
        }
        setFragmentResultListener("request_key_video_help") { _, result ->
            when (result.getInt("option_id", -1)) {
                // commitNow removes the old player synchronously, so the findFragmentByTag check
                // inside updatePlayerVisibility sees no player and, with reCreate false, builds a
                // new one.
                1 -> {
                    // Recreate the current player
                    childFragmentManager.findFragmentByTag("video_player_fragment_post")?.let {
                        childFragmentManager.beginTransaction().remove(it).commitNow()
                    }
                    updatePlayerVisibility(post, false)
                }
                // Option 2 swaps in the web player through onSwitchToWebPlayer.
                2 -> onSwitchToWebPlayer()
            }
        }
    }

    // Navigate
    private fun openPostAction(post: Post) {
        // The post's action is forwarded to the main fragment's handler. When mainFragment is
        // null, the ?. call does nothing.
        val action = post.action
        mainFragment?.handleAction(action)
    }

    /**
     * Each call adds another back callback tied to the view lifecycle. The dispatcher runs the
     * most recently added enabled one, and all of them read the current post field, so they behave
     * the same.
     */
    fun setListeners(post: Post?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is handled in priority order: first it closes the popup, then it exits
                // fullscreen, and only then does it leave the screen with the updated post.
                if (binding.commentPopup.root.visibility == View.VISIBLE) {
                    hideCommentPopup()
                    return
                }
                if (isFullscreen) {
                    exitFullscreen()
                    return
                }
                val current = this@PostDetailFragmentV2.post
                if (current != null) {
                    // Top level comments plus their replies
                    current.comments_count = commentAdapter?.let { adapter ->
                        var total = 0
                        for (comment in adapter.currentList) {
                            total += (comment?.reply?.size ?: 0) + 1
                        }
                        total
                    }
                }
                // has_comment is only ever switched from false to true, when the view model
                // recorded a last comment during this visit.
                if (this@PostDetailFragmentV2.post?.has_comment == false) {
                    this@PostDetailFragmentV2.post?.has_comment = viewModel.lastComment.value != null
                }
                var result: Bundle? = null
                if (this@PostDetailFragmentV2.post != null) {
                    result = bundleOf("post" to this@PostDetailFragmentV2.post, "type" to "update")
                }
                // An empty bundle is sent when post is null, so the listener always receives a
                // result.
                setFragmentResult("request_post_detail", result ?: bundleOf())
                navController.popBackStack()
            }
        })

        binding.commentPopup.clearReplyButton.setOnClickListener { replyingComment.value = null }

        // Handle profile tap
        binding.commentInput.setOnClickAction { onUserClick() }
        binding.commentInput.lockInput()

        // Everything below needs a post. When the arguments had none, these listeners are set on
        // the later bindPost call.
        post ?: return

        // Tapping the overlay on a locked video opens the post's action.
        binding.maskExclusive.setOnClickListener {
            this.post?.let { openPostAction(it) }
        }

        // Comments
        binding.commentPopup.root.setOnClickListener { hideCommentPopup() }

        // The delete request needs the post id, so a copy of the edited comment with post_id
        // filled in is sent.
        binding.commentPopup.deleteButton.setOnClickListener {
            val comment = editingComment.value?.copy(post_id = this.post?.id)
            if (comment != null) {
                viewModel.setDeleteCommentRequest(comment)
            }
        }

        // Blank or whitespace-only input shows a hint and clears the field. Otherwise the text is
        // cleared first and then sent as an edit of editingComment or as a new comment, which
        // becomes a reply when replyingComment is set.
        binding.commentPopup.input.setOnSendListener { content ->
            if (content.trim().isEmpty()) {
                showSnackbar(binding.commentPopup.root, "Escreva um comentário")
                binding.commentPopup.input.clearText()
            } else {
                binding.commentPopup.input.clearText()
                if (editingComment.value != null) {
                    val comment = editingComment.value?.copy(
                        post_id = this.post?.id,
                        comment = content
                    )
                    if (comment != null) {
                        viewModel.setEditCommentRequest(comment)
                    }
                } else {
                    val comment = PostComment(
                        post_id = this.post?.id,
                        comment = content,
                        comment_reply_id = replyingComment.value?.id
                    )
                    viewModel.setCommentRequest(comment)
                }
            }
        }
    }

    /**
     * Only creates the listener; onResume attaches it to the recycler and onStop detaches it.
     */
    private fun setupUIScrollListener() {
        scrollListener = CommentsScrollListener(this)
    }

    private fun showSnackbar(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_background))
        snackbar.show()
    }

    /**
     * Rebinding replaces the post, rewires the listeners for it, and passes reCreate false so an
     * accessible video gets its player fragment if none exists yet.
     */
    fun bindPost(post: Post?) {
        this.post = post
        setListeners(post)
        updatePlayerVisibility(post, false)
        postAdapter?.submitList(mutableListOf(this.post?.copy()))
    }

    // ========== Comment Methods ==========

    // Comment adapter operations
    internal fun addCommentsHeader() {
        val adapters = concatAdapter?.adapters
        if (adapters != null && !adapters.contains(postCommentsAdapter)) {
            if ((concatAdapter?.adapters?.size ?: 0) > 0) {
                concatAdapter?.addAdapter(1, postCommentsAdapter!!)
            }
        }
    }

    /**
     * PostComment(-1) acts as the loading row. It is removed later by equality with a fresh
     * PostComment(-1), which matches as long as the placeholder's other fields keep their
     * defaults.
     */
    internal fun appendLoadingItem() {
        val comments = ArrayList(commentAdapter?.currentList ?: ArrayList())
        comments.add(PostComment(-1))
        commentAdapter?.submitList(comments)
    }

    /**
     * Removes the loading row, drops reported comments, then appends the page. Example: reported
     * comment ids [7] and reported user ids [3] remove comment 7, every comment by user 3, and any
     * reply matching either rule. With both lists empty, the page is appended unchanged.
     */
    internal fun appendCommentsPage(newComments: ArrayList<PostComment>) {
        val currentList = ArrayList(commentAdapter?.currentList ?: ArrayList())
        currentList.remove(PostComment(-1))

        val reportedComments = cache.get(ReportedComments::class.java, "reported_comments")
        val reportedCommentIds = reportedComments?.ids ?: ArrayList()
        val reportedUsers = cache.get(ReportedComments::class.java, "reported_users")
        val reportedUserIds = reportedUsers?.ids ?: ArrayList()
        // Hide reported comments and comments of reported users
        val filteredNewComments = if (reportedCommentIds.isNotEmpty() || reportedUserIds.isNotEmpty()) {
            val mutableList = newComments.filter { comment ->
                !reportedCommentIds.contains(comment.id) && !reportedUserIds.contains(comment.appuser?.id)
            }
            // Replies are filtered with the same two rules. A comment whose reply is null keeps a
            // null reply list.
            ArrayList(mutableList.map { comment ->
                val childComments = comment.reply?.filter {
                    !reportedCommentIds.contains(it.id) && !reportedUserIds.contains(it.appuser?.id)
                }
                comment.copy(reply = childComments?.let { ArrayList(it) })
            })
        } else {
            newComments
        }

        currentList.addAll(filteredNewComments)

        // The header and the follow-up callback run after the diff is committed. The header is
        // added whenever the received page is non-empty, even if filtering removed every comment
        // in it.
        commentAdapter?.submitComments(currentList) {
            if (newComments.isNotEmpty()) {
                addCommentsHeader()
            }
            AppendCommentsPageCallback(this, newComments).invoke()
        }
    }

    /**
     * Removes the loading row by equality with a fresh placeholder; if no placeholder is present,
     * the list is resubmitted unchanged.
     */
    internal fun removeLoadingItem() {
        val currentList = ArrayList(commentAdapter?.currentList ?: ArrayList())
        currentList.remove(PostComment(-1))
        commentAdapter?.submitList(currentList) {}
    }

    /**
     * A top-level comment is replaced wherever its id matches. A reply is located through its
     * parent, found by comment_reply_id, and only that parent's copy is changed.
     */
    internal fun replaceComment(comment: PostComment) {
        val currentList = ArrayList(commentAdapter?.currentList ?: ArrayList())

        if (comment.comment_reply_id == null) {
            for (i in currentList.indices) {
                val currentComment = currentList[i]
                if (currentComment.id == comment.id) {
                    currentList[i] = comment
                }
            }
        } else {
            for (i in currentList.indices) {
                val currentComment = currentList[i]
                if (currentComment?.id == comment.comment_reply_id) {
                    // The reply list is copied into a new ArrayList before it is changed, so the
                    // item the adapter still holds stays as it was and the diff sees the parent as
                    // changed.
                    val oldChildren = currentComment.copy().reply
                    val childComments = if (oldChildren == null || oldChildren.isEmpty()) {
                        ArrayList()
                    } else {
                        currentComment.copy().reply?.let { ArrayList(it) }
                    }
                    val newComment = currentComment.copy(reply = childComments?.let { ArrayList(it) })
                    childComments?.let { children ->
                        for (j in children.indices) {
                            val child = children[j]

                            if (child.id == comment.id) {
                                children[j] = comment
                                newComment.reply = children
                                // The parent in the list is swapped only when a child with the
                                // same id is found; otherwise the parent stays as it was.
                                currentList[i] = newComment
                                break
                            }
                        }
                    }
                }
            }
        }

        commentAdapter?.submitList(currentList) {}
    }

    /**
     * Removing first means a comment already in the list, matched by data-class equality, is moved
     * rather than duplicated. A top-level comment goes to index 0; a reply is appended after the
     * parent's existing replies.
     */
    internal fun insertComment(comment: PostComment, parentId: Int?) {
        val currentList = ArrayList(commentAdapter?.currentList ?: ArrayList())

        // Remove if already exists (moves to top)
        currentList.remove(comment)

        if (parentId == null) {
            currentList.add(0, comment) // Add to top
        } else {
            // Insert as reply
            for (i in currentList.indices) {
                val parent = currentList[i]
                // When no listed comment has parentId, the reply is not inserted anywhere.
                if (parent?.id == parentId) {
                    val oldChildren = parent.copy().reply
                    val childComments = if (oldChildren == null || oldChildren.isEmpty()) {
                        ArrayList()
                    } else {
                        parent.copy().reply?.let { ArrayList(it) }
                    }
                    val newComment = parent.copy(reply = childComments?.let { ArrayList(it) })
                    if (newComment.reply == null) {
                        newComment.reply = ArrayList()
                    }
                    newComment.reply?.add(comment)

                    currentList[i] = newComment
                }
            }
        }

        // The scroll to the top waits for the commit callback, because submitList applies the new
        // list asynchronously.
        commentAdapter?.submitList(currentList) {
            if (parentId == null) {
                binding.recycler.scrollToPosition(0)
            }
        }
    }

    /**
     * Removal uses data-class equality, so the passed comment must match the listed one field for
     * field. A reply is removed from a copied reply list of its parent, found by comment_reply_id.
     */
    private fun removeComment(comment: PostComment) {
        val currentList = ArrayList(commentAdapter?.currentList ?: ArrayList())

        if (comment.comment_reply_id == null) {
            currentList.remove(comment)
        } else {
            for (i in currentList.indices) {
                val currentComment = currentList[i]
                if (currentComment?.id == comment.comment_reply_id) {
                    val oldChildren = currentComment.copy().reply
                    val childComments = if (oldChildren == null || oldChildren.isEmpty()) {
                        ArrayList()
                    } else {
                        currentComment.copy().reply?.let { ArrayList(it) }
                    }
                    val newComment = currentComment.copy(reply = childComments?.let { ArrayList(it) })
                    if (newComment.reply == null) {
                        newComment.reply = ArrayList()
                    }

                    newComment.reply?.remove(comment)

                    currentList[i] = newComment
                }
            }
        }

        commentAdapter?.submitList(currentList) {}
    }

    // ========== Report / Block ==========

    private fun reportPostUser(item: Post) {
        viewModel.setReportRequest(item.id ?: 0)
        val postId = item.id ?: 0
        val ids = cache.get(ReportedPosts::class.java, "reported_posts")?.ids ?: ArrayList()
        if (!ids.contains(postId)) {
            ids.add(postId)
            cache.put(ReportedPosts(ids), "reported_posts")
        }
        showSnackbar(binding.commentInput, "Usuário denunciado. Nossa equipe irá analisar esse conteúdo.")
        setFragmentResult("request_post_detail", bundleOf("post" to post, "type" to "report"))
        navController.popBackStack()
    }

    /**
     * Reports the post, adds the author's user id to reported_users without duplicates, then
     * leaves with type "block".
     */
    private fun blockPostUser(item: Post, userId: Int) {
        viewModel.setReportRequest(item.id ?: 0)
        val ids = cache.get(ReportedPosts::class.java, "reported_users")?.ids ?: ArrayList()
        if (!ids.contains(userId)) {
            ids.add(userId)
            cache.put(ReportedPosts(ids), "reported_users")
        }
        showSnackbar(binding.commentInput, "Usuário bloqueado.")
        setFragmentResult("request_post_detail", bundleOf("post" to post, "type" to "block"))
        navController.popBackStack()
    }

    private fun reportPost(item: Post) {
        viewModel.setReportRequest(item.id ?: 0)
        val ids = cache.get(ReportedPosts::class.java, "reported_posts")?.ids ?: ArrayList()
        // The !! operator throws when the post has no id, so this path expects a post that came
        // from the server.
        if (!ids.contains(item.id!!)) {
            ids.add(item.id!!)
            cache.put(ReportedPosts(ids), "reported_posts")
        }
        showSnackbar(binding.commentInput, "Publicação denunciada. Nossa equipe irá analisar esse conteúdo.")
        setFragmentResult("request_post_detail", bundleOf("post" to post, "type" to "report"))
        navController.popBackStack()
    }

    /**
     * Only the local list changes here, with no server request: the comment id is stored so later
     * pages skip it, and the comment is removed from the current list.
     */
    private fun reportCommentContent(item: PostComment) {
        val ids = cache.get(ReportedComments::class.java, "reported_comments")?.ids ?: ArrayList()
        if (!ids.contains(item.id!!)) {
            ids.add(item.id!!)
            cache.put(ReportedComments(ids), "reported_comments")
        }
        removeComment(item)
        showSnackbar(binding.recycler, "Comentário denunciado. Nossa equipe irá analisar esse conteúdo.")
    }

    /**
     * Stores the same data as reportCommentContent, the comment's own id under reported_comments,
     * and differs only in the snackbar text and the view it is shown on.
     */
    private fun reportCommentUser(item: PostComment) {
        val ids = cache.get(ReportedComments::class.java, "reported_comments")?.ids ?: ArrayList()
        if (!ids.contains(item.id!!)) {
            ids.add(item.id!!)
            cache.put(ReportedComments(ids), "reported_comments")
        }
        removeComment(item)
        showSnackbar(binding.commentInput, "Usuário denunciado. Nossa equipe irá analisar esse conteúdo.")
    }

    /**
     * After the user id is stored, the list is cleared and the first page is requested again, so
     * appendCommentsPage filters out that user's comments while the new pages are rebuilt.
     */
    private fun blockCommentUser(item: PostComment, userId: Int) {
        viewModel.setReportRequest(item.id ?: 0)
        val ids = cache.get(ReportedPosts::class.java, "reported_users")?.ids ?: ArrayList()
        if (!ids.contains(userId)) {
            ids.add(userId)
            cache.put(ReportedPosts(ids), "reported_users")
        }
        showSnackbar(binding.commentInput, "Usuário bloqueado.")
        commentAdapter?.submitList(ArrayList())
        loadComments()
    }

    // ========== Video Methods ==========

    private fun updatePlayerVisibility(post: Post?, reCreate: Boolean) {
        if (post == null) return
        val action = post.action
        binding.maskExclusive.visibility =
            if (action?.can_access != true && post.type == "VIDEO") View.VISIBLE else View.GONE
        binding.topVideoLayout.visibility = if (post.type == "VIDEO") View.VISIBLE else View.GONE

        // This comparison is case-sensitive, while onConfigurationChanged compares the type
        // ignoring case.
        if (this.post?.type.equals("VIDEO", ignoreCase = false)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER

            if (this.post?.action?.can_access == true) {
                binding.lockIcon.visibility = View.GONE
                binding.maskExclusive.visibility = View.GONE
                binding.topVideoLayout.visibility = View.VISIBLE

                // The player is only created when the post is bound, not on the first layout
                if (!reCreate) {
                    val current = this.post
                    if (current?.action?.can_access == true &&
                        childFragmentManager.findFragmentByTag("video_player_fragment_post") == null
                    ) {
                        val hls = current.hls
                        // A null or empty hls value falls back to the web player with the action
                        // URL; otherwise ExoPlayer plays the hls URI.
                        val videoFragment: Fragment = if (hls.isNullOrEmpty()) {
                            val url = current.action?.url
                            WebVideoPlayerFragment().apply {
                                arguments = Bundle().apply {
                                    putString("url_param", url)
                                }
                            }
                        } else {
                            val uri = Uri.parse(current.hls.toString())
                            ExoPlayerVideoFragment.newInstance(uri, post = current)
                        }
                        val fragmentTransaction = childFragmentManager.beginTransaction()
                        // The fixed tag is how the quality, help and picture-in-picture handlers
                        // find the current player.
                        fragmentTransaction.replace(binding.playerContainer.id, videoFragment, "video_player_fragment_post")
                        fragmentTransaction.commit()
                    }
                }
            } else {
                binding.topVideoLayout.visibility = View.VISIBLE
                binding.maskExclusive.visibility = View.VISIBLE
                binding.lockIcon.visibility = View.VISIBLE

                binding.maskExclusive.scaleType = ImageView.ScaleType.CENTER_CROP
                // A null thumb becomes the string "null", so the placeholder drawable is what the
                // user sees.
                MediaUtils.loadImageUrl(
                    binding.maskExclusive,
                    this.post?.thumb.toString(),
                    null,
                    R.drawable.placeholder_image_dark
                )
            }
        } else {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onReportUserClicked(comment: PostComment) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Tem certeza que deseja denunciar esse usuário?")
            .setPositiveButton("Sim") { _, _ -> reportCommentUser(comment) }
            .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Without access, tapping the header opens the post action, using an empty Post when post is
     * null, instead of the comment popup.
     */
    override fun onHeaderClick() {
        if (post?.action?.can_access != true) {
            openPostAction(post ?: Post())
            return
        }
        showCommentPopup()
    }

    override fun onUserClick() {
        if (post?.action?.can_access != true) {
            openPostAction(post ?: Post())
            return
        }
        showCommentPopup()
    }

    override fun onBlockUserClicked(userId: Int, comment: PostComment) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Tem certeza que deseja bloquear esse usuário?")
            .setPositiveButton("Sim") { _, _ -> blockCommentUser(comment, userId) }
            .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The adapter's new like state is copied into this.post so the back-press result carries it.
     * The request is only sent when the post has an id.
     */
    override fun onLikeClick(post: Post) {
        this.post?.has_like = post.has_like
        this.post?.likes_count = post.likes_count
        post.id?.let { viewModel.setLikeRequest(it) }
    }

    override fun onUnlikeClick(post: Post) {
        this.post?.has_like = post.has_like
        this.post?.likes_count = post.likes_count
        post.id?.let { viewModel.setUnlikeRequest(it) }
    }

    /**
     * The share uses this.post rather than the item argument. A null url_share is shared as the
     * text "null". Any exception from startActivity is caught and shown as a snackbar.
     */
    override fun sharePostClick(item: Post) {
        viewModel.setShareRequest(post?.id ?: 0)
        val postUrlTwo = post?.url_share
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareTwoBody = postUrlTwo.toString()
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "" + shareTwoBody)

        try {
            startActivity(Intent.createChooser(sharingIntent, "Compartilhar"))
        } catch (e: Exception) {
            e.printStackTrace()
            showSnackbar(binding.recycler, "Nenhum aplicativo para compartilhar instalado")
        }
    }

    /**
     * Menu items are addressed by position: item 0, delete, is visible to the author or a
     * producer; items 1 to 3, reporting the post, reporting the user and blocking, are only
     * visible to other users.
     */
    override fun showPostMenu(post: Post, view: View) {
        val menu = PopupMenu(requireContext(), view)
        menu.inflate(R.menu.menu_post_options)
        menu.menu.getItem(0).isVisible =
            post.appuser_id == sessionManager.getUserId() || sessionManager.isProducer()
        menu.menu.getItem(1).isVisible = post.appuser_id != sessionManager.getUserId()
        menu.menu.getItem(2).isVisible = post.appuser_id != sessionManager.getUserId()
        menu.menu.getItem(3).isVisible = post.appuser_id != sessionManager.getUserId()
        menu.setOnMenuItemClickListener { item ->
            when (item) {
                menu.menu.getItem(0) -> viewModel.setDeleteRequest(post.id ?: 0)
                menu.menu.getItem(1) -> MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Tem certeza que deseja denunciar esse conteúdo?")
                    .setPositiveButton("Sim") { _, _ -> reportPost(post) }
                    .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
                    .show()
                menu.menu.getItem(2) -> MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Tem certeza que deseja denunciar esse usuário?")
                    .setPositiveButton("Sim") { _, _ -> reportPostUser(post) }
                    .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
                    .show()
                menu.menu.getItem(3) -> MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Tem certeza que deseja bloquear esse usuário?")
                    .setPositiveButton("Sim") { _, _ -> blockPostUser(post, post.appuser_id ?: 0) }
                    .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            true
        }
        menu.show()
    }

    /**
     * With access, the vote is sent with the option position; without it, the action URL is opened
     * instead. Nothing happens when the post has no id.
     */
    override fun onPollOptionClick(position: Int, post: Post) {
        val id = post.id
        if (id != null) {
            if (post.action?.can_access == true) {
                viewModel.setPollChoice(id, position)
            } else {
                post.action?.url?.let { (requireActivity() as MainActivity).openLink(it) }
            }
        }
    }

    /**
     * Without access, the post action is opened; with access, only a non-empty call-to-action link
     * is opened.
     */
    override fun onCallToActionClick(post: Post) {
        val action = post.action
        if (action?.can_access != true) {
            openPostAction(post)
            return
        }
        val callToActionLink = post.call_to_action_link
        if (!callToActionLink.isNullOrEmpty()) {
            val url = post.call_to_action_link.toString()
            (requireActivity() as MainActivity).openLink(url)
        }
    }

    override fun onPostActionClick(post: Post) {
        openPostAction(post)
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so the user must answer Sim or Não.
     */
    override fun onReportCommentClicked(item: PostComment) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Tem certeza que deseja denunciar esse conteúdo?")
            .setMessage("O comentário não será mais exibido para você. Nossa equipe irá analisar a denúncia e este conteúdo será removido se violar nossas diretrizes.")
            .setPositiveButton("Sim") { _, _ -> reportCommentContent(item) }
            .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Replying is gated on access like the header, while editing below opens the popup without
     * that check.
     */
    override fun onReplyCommentClicked(item: PostComment) {
        if (post?.action?.can_access != true) {
            openPostAction(post ?: Post())
            return
        }
        replyingComment.value = item
        showCommentPopup()
    }

    override fun onEditCommentClicked(item: PostComment) {
        editingComment.value = item
        showCommentPopup()
    }

    /**
     * Records the post id in Crashlytics before the swap. The web player then replaces the current
     * player under the same tag, so later lookups find it.
     */
    override fun onSwitchToWebPlayer() {
        // Switch to the web player
        val crashlytics = FirebaseCrashlytics.getInstance()

        crashlytics.setCustomKey("exo_error_post_id", post?.id.toString())
        val url = post?.action?.url
        val videoFragment = WebVideoPlayerFragment().apply {
            arguments = Bundle().apply {
                putString("url_param", url)
            }
        }

        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(binding.playerContainer.id, videoFragment, "video_player_fragment_post")
        fragmentTransaction.commit()
    }

    override fun onVideoPaused() {
    }

    override fun onMediaEnded() {
    }

    override fun onVideoPlaying() {
    }

    override fun onSeenThresholdReached() {
    }

    fun onEnded() {
    }

    /**
     * The system bars are hidden before the layout is switched. Leaving fullscreen happens through
     * back, rotation or onPlayerPageLoaded, since onExitFullscreenRequested does nothing.
     */
    override fun onEnterFullscreenRequested() {
        hideSystemUi()
        enterFullscreen()
    }

    override fun onEnterPictureInPicture() {
    }

    override fun onProgressChanged(position: Int, duration: Int, isBuffering: Boolean) {
    }

    /**
     * Opens the help bottom sheet. Its requestKey ties the chosen option back to the listener
     * registered in setResultListeners.
     */
    override fun onHelpRequested() {
        val sheetRequest = BottomSheetDialogRequest(
            type = 2,
            title = "Ajuda",
            subtitle = "Está com problemas na reprodução do vídeo? Tente uma das opções abaixo",
            options = helpOptions,
            requestKey = "request_key_video_help"
        )
        val action = PostDetailToBottomSheetAction(sheetRequest)
        navigateSafely(navController, action)
    }

    /**
     * Example: formats with heights 360 and 720 give the options (-1, Automática), (0, 360p) and
     * (1, 720p). The chosen id is the format's index, which the quality listener passes to
     * setQuality.
     */
    override fun onQualityRequested(formats: ArrayList<Format>) {
        val options = arrayListOf(BottomSheetDialogOption(-1, "Automática"))
        formats.forEachIndexed { index, format ->
            options.add(BottomSheetDialogOption(index, "${format.height}p"))
        }
        qualityOptions = options.toTypedArray()
        val sheetRequest = BottomSheetDialogRequest(
            type = 2,
            title = "Qualidade do vídeo",
            options = qualityOptions,
            requestKey = "request_key_video_quality"
        )
        val action = PostDetailToBottomSheetAction(sheetRequest)
        navigateSafely(navController, action)
    }

    override fun onPlaybackEnded() {
    }

    override fun onFileRequested() {
    }

    override fun onExitFullscreenRequested() {
    }

    override fun onVideoStarted() {
    }

    override fun onHtmlLessonRequested() {
    }

    override fun onLiveStarted() {
    }

    override fun onSongSelected(song: ASong) {
        // Not needed in post detail view
    }

    /**
     * When the player page finishes loading, the screen locks to portrait and leaves fullscreen if
     * it was in it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onPlayerPageLoaded() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (isFullscreen) {
            showSystemUi()
            exitFullscreen()
        }
    }

    /**
     * Picture-in-picture needs API 24 or newer. The player container and the post's video_portrait
     * flag are passed to the activity to choose the window's shape.
     */
    fun onPictureInPictureRequested() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val activity = requireActivity() as MainActivity
            val portrait = post?.video_portrait == true
            activity.enterPictureInPicture(binding.playerContainer, portrait, false)
        }
    }

    // ========== Lifecycle Handlers ==========

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation only toggles fullscreen for video posts: landscape enters it and any other
        // orientation leaves it.
        if (!post?.type.equals("VIDEO", ignoreCase = true)) return
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi()
            enterFullscreen()
        } else {
            showSystemUi()
            exitFullscreen()
        }
    }

    /**
     * Entering picture-in-picture pauses ExoPlayer or hides the web player's controls. Leaving it
     * only resumes the web player; ExoPlayer stays paused.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        val fragment = childFragmentManager.findFragmentByTag("video_player_fragment_post")
        if (isInPictureInPictureMode) {
            if (fragment is ExoPlayerVideoFragment) {
                fragment.pausePlayback()
            } else if (fragment is WebVideoPlayerFragment) {
                fragment.hideControls()
            }
        } else {
            if (fragment is WebVideoPlayerFragment) {
                fragment.resumePlayback()
            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    // ========== System UI Management ==========

    private fun showSystemUi() {
        // On API 30 and newer the insets controller shows the bars again; older versions clear the
        // same five flags that hideSystemUi sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.setDecorFitsSystemWindows(true)

            val controller = requireActivity().window.insetsController
            controller?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            @Suppress("DEPRECATION")
            requireActivity().window.decorView.apply {
                systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv() and
                        View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                        View.SYSTEM_UI_FLAG_IMMERSIVE.inv() and
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
            }
        }
    }

    /**
     * On API 30 and newer, hidden bars reappear briefly on a swipe. Older versions use the
     * immersive-sticky flags for the same effect.
     */
    private fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.setDecorFitsSystemWindows(false)

            val controller = requireActivity().window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            requireActivity().window.decorView.apply {
                systemUiVisibility = systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    // ========== Fullscreen Management ==========

    fun enterFullscreen() {
        // Every root child except LayoutPlayer is hidden and the card margins are set to zero. In
        // landscape the player is centred at 16:9 and fills the height; in portrait it fills the
        // screen with no ratio.
        isFullscreen = true

        binding.toolbar.visibility = View.GONE

        // Hide all UI elements except video player
        binding.rootLayout.children.forEach { view ->
            if (view.id != R.id.LayoutPlayer) {
                view.visibility = View.GONE
                view.invalidate()
            }
        }

        // Adjust player container margins
        binding.videoCard.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            params.topMargin = 0
            params.leftMargin = 0
            params.rightMargin = 0
            layoutParams = params
        }

        // Configure player view
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.topVideoLayout.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "16:9"
                params.width = 0
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.horizontalBias = 0.5F
                params.verticalBias = 0.5F
                params.constrainedWidth = true
                layoutParams = params
            }
        } else {
            binding.topVideoLayout.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = null
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.horizontalBias = 0.5F
                params.verticalBias = 0.5F
                params.constrainedWidth = true
                layoutParams = params
            }
        }
        // The layout request is posted so that it runs after the new layout params have been
        // applied.
        binding.topVideoLayout.post {
            binding.topVideoLayout.requestLayout()
        }
    }

    fun exitFullscreen() {
        // While the activity is in picture-in-picture, exiting is skipped so the player keeps its
        // fullscreen layout and isFullscreen stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && requireActivity().isInPictureInPictureMode
        ) return
        isFullscreen = false
        binding.toolbar.visibility = View.VISIBLE

        // Show all UI elements except the player and the views that stay hidden
        binding.rootLayout.children.forEach { view ->
            if (view.id != R.id.LayoutPlayer && view.id != R.id.menu_volume
                && view.id != R.id.menu_settings &&
                view.id != R.id.menu_mode
            ) {
                view.visibility = View.VISIBLE
                view.invalidate()
            }
        }

        // Restore player container margins
        binding.videoCard.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            // Restores margin_default on three sides of the card and the 16:9 player with height
            // 0, so the ratio sets its height and it is no longer anchored to the bottom.
            params.topMargin = resources.getDimension(R.dimen.margin_default).toInt()
            params.leftMargin = resources.getDimension(R.dimen.margin_default).toInt()
            params.rightMargin = resources.getDimension(R.dimen.margin_default).toInt()
            layoutParams = params
        }

        // Restore player view to 16:9 ratio
        binding.topVideoLayout.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.dimensionRatio = "16:9"
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = 0
            layoutParams = params
        }
    }

    // ========== Comment Popup Management ==========

    private fun showCommentPopup() {
        if (Timber.treeCount() > 0) Timber.d("showing comment")
        binding.commentPopup.root.visibility = View.VISIBLE
        // The input gets focus before showSoftInput, because the keyboard is only shown for a
        // focused view.
        binding.commentPopup.input.focusInput()

        // Show keyboard
        val inputMethodManager = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.commentPopup.input.getEditText(), InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideCommentPopup() {
        if (Timber.treeCount() > 0) Timber.d("hiding comment")
        // Both inputs are cleared and the reply and edit targets are reset, so the next open
        // starts a new comment. Hiding the view is posted so it happens after this frame.
        binding.commentPopup.input.getEditText().clearFocus()
        binding.commentPopup.input.clearText()
        binding.commentInput.clearText()
        replyingComment.value = null
        editingComment.value = null

        binding.commentPopup.root.post {
            binding.commentPopup.root.visibility = View.GONE
        }
    }

    fun loadPostDetail() {
        // Sends id 0 when there is no post.
        viewModel.setDetailId(post?.id ?: 0)
    }

    internal fun loadComments() {
        // Asks for the first page of comments, starting at 0, for the current post id, or 0 when
        // post is null.
        viewModel.setInitialCommentsRequest(
            PostCommentsRequest(post?.id ?: 0, 0, null)
        )
    }

    /**
     * True for any accessible video post, whether or not fullscreen is currently active.
     */
    val isVideoFullScreen: Boolean
        get() = post?.type.equals("VIDEO", ignoreCase = false) && post?.action?.can_access == true
}

/**
 * These helpers map the short get/put calls used in this file onto the store's getObject and
 * putObject.
 */
private fun <T> PreferenceStore.get(type: Class<T>, key: String): T? = getObject(type, key)

private fun PreferenceStore.put(value: Any?, key: String) = putObject(value, key)
