/*
 * Runs a live post's screen. onCreate reads the post, onCreateView locks portrait, and
 * onViewCreated adds the web player once, wires the chat list, like, share and chat toggle, and
 * observes the view model. Each onResume asks for comments, and onCommentsPolled applies the
 * answer: chat visibility, views, the list and private messages. It then schedules the next poll
 * on pollHandler, and onStop cancels it. Likes and the chat toggle change the screen before the
 * server answers, and the next poll's hide flag overrides the toggle.
 */
package com.garreno.app.ui.main.community.live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.listeners.DialogActionListener
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentLiveBinding
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.CommentsPollingRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.LivePrivateMessage
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.SendLiveCommentRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A live post: the live video in the web player, its chat (polled at the pace the server asks
 * for, sent from the input below), likes, views, share, the producer's private messages and, for
 * admins, showing or hiding the chat. Back leads to the post's screen.
 */
class LiveFragment : BaseFragment() {

    /**
     * Supplied by Koin. Its LiveData results are observed with viewLifecycleOwner in
     * onViewCreated, so no result reaches a destroyed view.
     */
    val viewModel: LiveViewModel by viewModel()

    /**
     * Valid only between onCreateView, which sets viewBinding, and the view's destruction.
     */
    val binding: FragmentLiveBinding
        get() = viewBinding as FragmentLiveBinding

    /**
     * Set in onViewCreated and nulled in onDestroyView. Every use goes through ?., so a late poll
     * or send result updates no list.
     */
    var adapter: LiveCommentAdapter? = null

    // True while the chat follows its newest message
    var isAutoScroll = true

    /**
     * Read once in onCreate. toggleLike changes its has_like and likes_count in place.
     */
    private var post: Post? = null
    /**
     * Starts as portrait in onCreateView. Other classes read and change it through
     * getRequestedOrientation and setRequestedOrientation2.
     */
    private var requestedOrientation: Int? = null
    /**
     * At most one exists at a time: it is created in onResume only when null, and disabled and
     * dropped in onStop.
     */
    private var orientationListener: LiveOrientationListener? = null
    /**
     * Follows the hide flag of each poll and is flipped at once by toggleChat. It also decides the
     * chat's visibility when picture-in-picture ends.
     */
    private var chatHidden = false
    /**
     * Carries the one pending poll. Every callback is removed before a new one is posted, and
     * again in onStop.
     */
    private val pollHandler = Handler(Looper.getMainLooper())
    /**
     * Texts of private messages already shown, so a message that the poll returns again opens no
     * second dialog for this fragment instance.
     */
    private val shownMessages = HashSet<String>()

    fun getPost(): Post? = post

    /**
     * True once the player child was added under PLAYER_TAG; nothing here removes it.
     */
    fun isPlaying(): Boolean = childFragmentManager.findFragmentByTag(PLAYER_TAG) != null

    fun getRequestedOrientation(): Int? = requestedOrientation

    fun setRequestedOrientation2(orientation: Int) {
        requestedOrientation = orientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or no "post" entry. BundleCompat picks the
        // getParcelable form for the API level.
        post = arguments?.let { BundleCompat.getParcelable(it, "post", Post::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentLiveBinding.inflate(inflater, container, false)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Portrait is forced on every view creation, whatever the activity used before.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val post = post
        setupToolbar(binding.toolbar, getString(R.string.live_title)) { openPostDetail() }
        // Tied to viewLifecycleOwner, so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, LiveBackCallback(this))
        binding.titleText.text = post?.desc

        adapter = LiveCommentAdapter()
        binding.rvComments.layoutManager = LiveCommentsLinearLayoutManager(requireContext())
        binding.rvComments.adapter = adapter
        binding.rvComments.addOnScrollListener(LiveScrollListener(this))

        // After recreation the fragment manager restores the player child, so checking the tag
        // keeps a second player from being added.
        if (childFragmentManager.findFragmentByTag(PLAYER_TAG) == null) {
            // The page address is post.action.url, which is null when the post or its action is
            // missing.
            val player = WebVideoPlayerFragment().apply { arguments = bundleOf("url_param" to post?.action?.url) }
            childFragmentManager.beginTransaction().replace(binding.videoContainer.id, player, PLAYER_TAG).commit()
        }

        bindLikes()
        binding.likeButton.setOnClickListener { toggleLike() }
        binding.shareButton.setOnClickListener { share() }
        binding.chatToggle.visibility = if (castSession.isProducer()) View.VISIBLE else View.GONE
        binding.chatToggle.setOnClickListener { toggleChat() }

        // The send button gets a user only when castSession has one.
        castSession.getUser()?.let { binding.sendButton.bindUser(it) }
        binding.sendButton.setOnSendListener { text -> sendComment(text) }

        viewModel.commentsPollingResponse.observe(viewLifecycleOwner, CommentsPollingObserver(this))
        viewModel.sendCommentResponse.observe(viewLifecycleOwner, PostCommentObserver(this))
        // Observed so that the requests run
        viewModel.likeResponse.observe(viewLifecycleOwner) { }
        viewModel.unlikeResponse.observe(viewLifecycleOwner) { }
        viewModel.viewResponse.observe(viewLifecycleOwner) { }
        viewModel.shareCountResponse.observe(viewLifecycleOwner) { }
        viewModel.showCommentsResponse.observe(viewLifecycleOwner) { }
        viewModel.hideCommentsResponse.observe(viewLifecycleOwner) { }

        // One view is counted per view creation, so coming back from the back stack counts again.
        post?.id?.let { viewModel.triggerView(it) }
    }

    override fun onResume() {
        super.onResume()
        // onResume can come again without onStop, so the null check keeps a second listener from
        // being enabled.
        if (orientationListener == null) {
            orientationListener = LiveOrientationListener(this, requireContext()).apply { enable() }
        }
        // Each resume polls at once; later polls are scheduled by onCommentsPolled.
        pollComments()
    }

    override fun onStop() {
        // No poll runs while stopped; onResume starts the cycle again.
        pollHandler.removeCallbacksAndMessages(null)
        orientationListener?.disable()
        orientationListener = null
        super.onStop()
    }

    override fun onDestroyView() {
        adapter = null
        // Leaving the screen puts the activity back in portrait, whatever orientation was set
        // meanwhile.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroyView()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // In picture-in-picture only the video stays.
        val others = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.toolbar.visibility = others
        binding.titleText.visibility = others
        binding.viewsText.visibility = others
        binding.likeButton.visibility = others
        binding.likesText.visibility = others
        binding.shareButton.visibility = others
        // The chat shows only outside picture-in-picture and when not hidden. The send input
        // copies its visibility.
        binding.rvComments.visibility = if (isInPictureInPictureMode || chatHidden) View.GONE else View.VISIBLE
        binding.sendButton.visibility = binding.rvComments.visibility
        // Same producer rule as in onViewCreated, and also hidden in picture-in-picture.
        binding.chatToggle.visibility = if (!isInPictureInPictureMode && castSession.isProducer()) View.VISIBLE else View.GONE
    }

    /**
     * Without a post or its comments_url nothing is asked, and the poll chain stops. A null id is
     * sent as 0. The answer arrives through viewModel.commentsPollingResponse.
     */
    private fun pollComments() {
        val post = post ?: return
        val url = post.comments_url ?: return
        viewModel.requestCommentsPolling(CommentsPollingRequest(post.id ?: 0, url))
    }

    fun onCommentsPolled(data: CommentsPollingData) {
        // Only hide == true hides the chat. A null flag shows it, overriding any local toggle.
        chatHidden = data.hide == true
        binding.rvComments.visibility = if (chatHidden) View.GONE else View.VISIBLE
        binding.sendButton.visibility = binding.rvComments.visibility
        binding.chatToggle.setText(if (chatHidden) R.string.live_show_chat else R.string.live_hide_chat)
        data.views_count?.let { binding.viewsText.text = getString(R.string.live_views, it) }
        // A fresh ArrayList is handed over so the ListAdapter diffs it against the old one. Null
        // comments clear the chat, and the scroll runs after the diff is applied.
        adapter?.submitList(ArrayList(data.comments ?: ArrayList())) { scrollToNewest() }
        data.messages?.forEach { showPrivateMessage(it) }
        // The server gives the pace of the next poll; none means no more polling.
        val delay = data.getRefreshInMillis()
        // Removing first keeps a single pending poll when an answer comes while another poll is
        // queued, for example after a resume. Example: a delay of 5000 posts the next poll five
        // seconds later, while 0 or less ends polling until the next onResume.
        pollHandler.removeCallbacksAndMessages(null)
        if (delay > 0) pollHandler.postDelayed({ pollComments() }, delay)
    }

    /**
     * Shows the user's own comment without waiting for a poll. The input is cleared, and the
     * current list is copied because ListAdapter needs a new list. Auto-scroll is forced so the
     * new comment comes into view. The next poll replaces the list with the server's.
     */
    fun appendComment(comment: PostComment) {
        binding.sendButton.clearText()
        val comments = ArrayList(adapter?.currentList ?: ArrayList())
        comments.add(comment)
        isAutoScroll = true
        adapter?.submitList(comments) { scrollToNewest() }
    }

    private fun scrollToNewest() {
        // Example: 12 comments scroll to position 11. Nothing moves for an empty list, or when
        // isAutoScroll is false.
        val count = adapter?.itemCount ?: 0
        if (isAutoScroll && count > 0) binding.rvComments.smoothScrollToPosition(count - 1)
    }

    private fun sendComment(text: String) {
        // Without a post or its comments_url the text is dropped silently. Blank text such as
        // spaces shows a snackbar instead.
        val post = post ?: return
        val url = post.comments_url ?: return
        if (text.isBlank()) {
            Snackbar.make(binding.rvComments, getString(R.string.live_empty_comment), Snackbar.LENGTH_SHORT).show()
            return
        }
        // The input is not cleared here; appendComment clears it.
        viewModel.sendComment(SendLiveCommentRequest(url, PostComment(post_id = post.id, comment = text)))
    }

    private fun showPrivateMessage(message: LivePrivateMessage) {
        // Messages are told apart by text only, so two with the same text show one dialog. A null
        // text shows none.
        val text = message.message ?: return
        if (!shownMessages.add(text)) return
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(text)
            .setPositiveButton(R.string.live_open_link, DialogActionListener(4, message, this))
            .setNegativeButton(R.string.close, null)
            .show()
    }

    private fun bindLikes() {
        // A null count shows 0.
        binding.likesText.text = (post?.likes_count ?: 0).toString()
        binding.likeButton.setImageResource(
            if (post?.has_like == true) R.drawable.ic_heart_selected else R.drawable.ic_heart_unselected
        )
    }

    /**
     * Updates the post and the heart before the request is sent, and the like and unlike results
     * are not read back. Example: unliking with a null count gives 1 - 1 = 0, and with 0 gives -1,
     * which is raised to 0.
     */
    private fun toggleLike() {
        val post = post ?: return
        val id = post.id ?: return
        if (post.has_like == true) {
            post.has_like = false
            post.likes_count = ((post.likes_count ?: 1) - 1).coerceAtLeast(0)
            viewModel.triggerUnlike(id)
        } else {
            post.has_like = true
            post.likes_count = (post.likes_count ?: 0) + 1
            viewModel.triggerLike(id)
        }
        bindLikes()
    }

    private fun share() {
        val post = post ?: return
        // The share is counted before the chooser opens, whether or not the user goes on to share.
        post.id?.let { viewModel.triggerShareCount(it) }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, post.url_share.toString())
        startActivity(Intent.createChooser(intent, "Compartilhar"))
    }

    private fun toggleChat() {
        val post = post ?: return
        // A tap while a show or hide request is pending is ignored.
        if (viewModel.isVisibilityLoading()) return
        val request = LiveCommentsVisibilityRequest(post.id)
        // The chat changes at once, without waiting for the answer. The next poll's hide flag wins
        // if the server disagrees.
        if (chatHidden) viewModel.triggerShowComments(request) else viewModel.hideComments(request)
        chatHidden = !chatHidden
        binding.rvComments.visibility = if (chatHidden) View.GONE else View.VISIBLE
        binding.sendButton.visibility = binding.rvComments.visibility
        binding.chatToggle.setText(if (chatHidden) R.string.live_show_chat else R.string.live_hide_chat)
    }

    /**
     * Leaves the live for the post's own screen.
     */
    fun openPostDetail() {
        val post = post
        // With no post, or when the current destination has no action to the post screen, the live
        // is simply popped.
        if (post == null || navController.currentDestination?.getAction(R.id.action_liveFragment_to_postDetailFragmentV2) == null) {
            navController.popBackStack()
            return
        }
        navigateSafely(navController, object : NavDirections {
            override val actionId = R.id.action_liveFragment_to_postDetailFragmentV2
            override val arguments = bundleOf("post" to post, "comment_id" to -1)
        })
    }

    companion object {
        /**
         * Tag of the web player child, used by isPlaying and by the add-once check in
         * onViewCreated.
         */
        private const val PLAYER_TAG = "video_player_fragment_live"
    }
}
