/*
 * Lists community posts as one kind of row, each drawn by PostViewHolder.bind according to the
 * post's type string. The click listeners set in bind call back into the holder (toggleLike and
 * the notify methods), which pass the event on to the optional PostActionListener. A poll vote
 * records the post's id in loadingPostId so that post's spinner shows; clearLoadingPost clears it
 * and rebinds every row. Rows are diffed by id, with only the comment count and poll checked for
 * content changes.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.Post
import app.binding.ConstraintItemBinding
import app.ui.helpers.MediaUtils
import auth.SessionStore
import com.google.android.exoplayer2.ExoPlayer
import app.postdetail.listeners.DispatchClickListener
import app.postdetail.listeners.PostActionClickListener
import app.postdetail.listeners.PostClickListener
import poll.PollResultAdapter
import viewer.ImageViewer

/**
 * Every callback goes through a null-safe call, so with a null listener taps, likes and votes
 * still update the row but report to no one.
 */
class CommunityPostAdapter(
    private val listener: PostActionListener?,
    activity: FragmentActivity?,
) : ListAdapter<Post, RecyclerView.ViewHolder>(PostDiffCallback()) {

    /**
     * Read only by the IMAGE branch of bind; when it is null, no ImageViewer is built.
     */
    val activity: Activity? = activity

    /**
     * The feeds' form: the lifecycle and the session are not needed by the rows.
     */
    constructor(
        listener: PostActionListener?,
        lifecycle: Lifecycle,
        sessionStore: SessionStore,
        activity: FragmentActivity?,
    ) : this(listener, activity)

    /**
     * A row redrawn in place, without a new list: the feed asks for it after a post came back
     * changed from its screen.
     */
    interface LessonInteractionListener {
        fun refresh()
        fun runPendingAction()
    }

    /**
     * A post without an id falls back to its negated position; for example, a post with a null id
     * at position 3 gets id -3.
     */
    override fun getItemId(position: Int): Long = (getItem(position).id ?: -position).toLong()

    /**
     * Passing null to submitList empties the list, after which hasItems returns false.
     */
    fun clearItems() = submitList(null)

    fun hasItems(): Boolean = itemCount > 0

    /**
     * Unlike clearLoadingPost, this clears the voting post without redrawing, so a spinner already
     * on screen stays until the row is next bound.
     */
    fun reset() {
        loadingPostId = null
    }

    // The rows show a video's cover only; videos play on the post's own screen, so no player runs
    // in the list and no position waits for one.
    fun activePlayer(): ExoPlayer? = null

    fun pendingPosition(): Int = RecyclerView.NO_POSITION

    // The list holds posts only: no story trends, load-more row or program panel to add or remove.
    fun removeStoryTrends() = Unit

    fun hideLoadMoreIndicator() = Unit

    fun addSocialProgramPanel() = Unit

    // Id of the post whose poll vote is being sent
    var loadingPostId: Int? = null

    /**
     * A full rebind is needed because each poll row's spinner is computed from loadingPostId only
     * inside bind.
     */
    fun clearLoadingPost() {
        loadingPostId = null
        notifyDataSetChanged()
    }

    /**
     * Callers receive the same Post instance the row is bound to, and toggleLike has already
     * changed its like fields by the time onLikeAdded or onLikeRemoved runs.
     */
    interface PostActionListener {
        fun onPostTap(post: Post)
        fun onCommentsClick(post: Post)
        fun onLikeAdded(post: Post)
        fun onLikeRemoved(post: Post)
        fun onPollOptionSelected(index: Int, post: Post)
        fun onPostActionClick(post: Post, view: View)
        fun onFileClick(post: Post)
    }

    /**
     * onCreateViewHolder ignores viewType and always builds a PostViewHolder, so this branch
     * matches every holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PostViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ConstraintItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PostViewHolder(listener, binding)
    }

    /**
     * The class is inner so that bind can read the adapter's getItem, activity and loadingPostId.
     */
    inner class PostViewHolder(
        private val listener: PostActionListener?,
        private val binding: ConstraintItemBinding,
    ) : RecyclerView.ViewHolder(binding.root), LessonInteractionListener {

        override fun refresh() {
            // This guard skips a holder that is no longer attached to an adapter position; without
            // it, getItem would be called with NO_POSITION.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) bind(getItem(bindingAdapterPosition))
        }

        override fun runPendingAction() = Unit

        fun releaseVideo() = Unit

        /**
         * Rows are recycled, so every view whose visibility varies by post is set again here
         * rather than left from the previous post.
         */
        fun bind(post: Post) {
            with(binding) {
                detailText.visibility = if (post.label_can_access.isNullOrEmpty()) View.GONE else View.VISIBLE
                detailText.text = post.label_can_access

                coverImage.visibility = if (post.appuser?.stamp.isNullOrEmpty()) View.GONE else View.VISIBLE
                post.appuser?.stamp.takeIf { !it.isNullOrEmpty() }?.let {
                    MediaUtils.loadImageUrl(coverImage, it, ImageView.ScaleType.FIT_CENTER)
                }

                valueText.text = post.appuser?.name
                MediaUtils.loadImageUrl(menuIcon,
                    post.appuser?.image.toString(),
                    placeHolderImage = R.drawable.ic_avatar_placeholder
                )
                menuText.text = post.ago.toString()
                // A null view count is shown as 0, formatted by MediaUtils.formatCompactNumber.
                amountText.text =
                    MediaUtils.formatCompactNumber(post.views_count ?: 0) + " visualizações"

                // Setting LinkMovementMethod makes links inside the description respond to taps.
                subtitleText.movementMethod = LinkMovementMethod.getInstance()
                if (post.desc.isNullOrEmpty()) {
                    subtitleText.visibility = View.GONE
                } else {
                    subtitleText.visibility = View.VISIBLE
                    subtitleText.text = post.desc
                }

                // This container, its options and its vote count are shown for polls only. Other
                // types hide them on every bind.
                contentLayout.visibility = if (post.type == "POLL") View.VISIBLE else View.GONE
                // Both views are reshown only in the POLL branch below; badgeText additionally
                // needs a vote count.
                recyclerList.visibility = View.GONE
                badgeText.visibility = View.GONE

                labelText.visibility =
                    if (post.appuser?.gamification?.level.isNullOrEmpty()) View.GONE else View.VISIBLE
                labelText.text = post.appuser?.gamification?.level

                thumbnailImage.visibility =
                    if (post.appuser?.gamification?.level_image.isNullOrEmpty()) View.GONE else View.VISIBLE
                MediaUtils.loadImageUrl(thumbnailImage,
                    post.appuser?.gamification?.level_image.toString(),
                    ImageView.ScaleType.FIT_CENTER
                )
                // These views are made visible before the type switch because the POLL branch
                // hides them, and a recycled row may still have them hidden.
                rightIcon.visibility = View.VISIBLE
                menuText.visibility = View.VISIBLE
                closeImage.visibility = View.VISIBLE
                actionsLayout.visibility = View.VISIBLE
                when (post.type) {
                    "FILE" -> {
                        badgeFrame.visibility = View.VISIBLE
                        rightIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                        // The cast requires badgeFrame's parent to be a ConstraintLayout; files
                        // use a 16:9 frame, while images use a 1:1 frame.
                        badgeFrame.layoutParams =
                            (badgeFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                                dimensionRatio = "16:9"
                            }
                        MediaUtils.loadImageResource(rightIcon, R.drawable.ic_post_document)
                    }

                    "IMAGE" -> {
                        badgeFrame.visibility = View.VISIBLE
                        rightIcon.scaleType = ImageView.ScaleType.FIT_CENTER
                        badgeFrame.layoutParams =
                            (badgeFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                                dimensionRatio = "1:1"
                            }

                        activity?.let {
                            ImageViewer.Builder(it).setImageView(rightIcon).show()
                        }
                        MediaUtils.loadImageUrl(rightIcon,
                            post.image.toString(),
                            ImageView.ScaleType.FIT_CENTER,
                            R.drawable.ic_project_placeholder
                        )
                    }

                    "POLL" -> {
                        recyclerList.visibility = View.VISIBLE
                        badgeFrame.visibility = View.GONE
                        rightIcon.visibility = View.GONE

                        menuText.visibility = View.GONE
                        closeImage.visibility = View.GONE
                        actionsLayout.visibility = View.GONE
                        // The spinner shows only on the post whose vote is in flight, matched by
                        // id against loadingPostId.
                        contentFrame.visibility =
                            if (loadingPostId == post.id) View.VISIBLE else View.GONE

                        // With a null vote count, badgeText stays hidden from the reset above; the
                        // plural resource picks its form from the count, such as 1 versus 2 votes.
                        post.poll?.votesCount?.let {
                            badgeText.visibility = View.VISIBLE
                            badgeText.text =
                                itemView.context.resources.getQuantityString(
                                    R.plurals.votes_count, it, it
                                )
                        }
                        val poll = post.poll
                        // A new PollResultAdapter is attached on every bind, carrying this post's
                        // hasVote flag; a poll without an id shows no options list.
                        if (poll != null && post.id != null) {
                            val adapter = PollResultAdapter(
                                PollVoteListener(post, this@PostViewHolder, this@CommunityPostAdapter),
                                post.hasVote,
                            )
                            recyclerList.layoutManager =
                                LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                            recyclerList.adapter = adapter
                            adapter.submitList(poll.result)
                        }
                    }

                    "VIDEO" -> {
                        badgeFrame.visibility = View.GONE
                    }

                    "TEXT" -> {
                        badgeFrame.visibility = View.GONE
                    }
                }

                (post.comments_count ?: 0).let {
                    // A count of 1 is written literally, and every other count, including 0, goes
                    // through formatCompactNumber.
                    if (it == 1) {
                        titleText.text = "1"
                    } else {
                        titleText.text = MediaUtils.formatCompactNumber(it)
                    }
                }
                if (post.has_comment == true) {
                    iconImage.setImageResource(R.drawable.ic_comment_enable)
                } else {
                    iconImage.setImageResource(R.drawable.ic_comment_disable)
                }

                bindLikes(post)

                (post.call_to_action_title).let {
                    // The button needs both a title and a link; INVISIBLE rather than GONE keeps
                    // its space in the layout.
                    if (!it.isNullOrEmpty() && !post.call_to_action_link.isNullOrEmpty()) {
                        actionButton.visibility = View.VISIBLE
                        actionButton.text = post.call_to_action_title
                    } else {
                        actionButton.visibility = View.INVISIBLE
                    }
                }
                // Listeners are rebuilt on each bind so they hold the post now in this row, not
                // one from an earlier binding.
                actionButton.setOnClickListener(PostClickListener(this@PostViewHolder, post))
                leftIcon.setOnClickListener(
                    PostActionClickListener(this@PostViewHolder, post, 0)
                )
                infoLayout.setOnClickListener(
                    DispatchClickListener(
                        1,
                        post,
                        this@PostViewHolder
                    )
                )

                badgeFrame.setOnClickListener(
                    PostClickListener(
                        post,
                        this@PostViewHolder
                    )
                )
                // A tap anywhere else on the row opens the post too.
                root.setOnClickListener(PostClickListener(post, this@PostViewHolder))
                closeImage.setOnClickListener(
                    PostActionClickListener(this@PostViewHolder, post, 1)
                )
            }
        }

        /**
         * This is kept apart from bind so toggleLike can redraw just the like count and heart.
         */
        private fun bindLikes(post: Post) {
            with(binding) {
                captionText.text = MediaUtils.formatCompactNumber(post.likes_count ?: 0)
                if (post.has_like == true) {
                    statusIcon.setImageResource(R.drawable.ic_heart_selected)
                } else {
                    statusIcon.setImageResource(R.drawable.ic_heart_unselected)
                }
            }
        }

        /**
         * This changes the post in place before the listener hears of it. With has_like false and
         * 3 likes, the post becomes liked with 4 likes. Any other value of has_like, including
         * null, takes the unlike path, where a null count becomes 0.
         */
        fun toggleLike(holder: PostViewHolder, post: Post) {
            if (post.has_like == false) {
                post.has_like = true
                post.likes_count = (post.likes_count ?: 0) + 1
                holder.listener?.onLikeAdded(post)
            } else {
                post.has_like = false
                post.likes_count = (post.likes_count ?: 1) - 1
                holder.listener?.onLikeRemoved(post)
            }
            holder.bindLikes(post)
        }

        /**
         * These helpers use the listener of the holder passed in, not that of the holder they are
         * called on.
         */
        fun notifyItemClicked(view: View, holder: PostViewHolder, post: Post) {
            holder.listener?.onPostActionClick(post, view)
        }

        fun notifyFileClicked(holder: PostViewHolder, post: Post) {
            // Only FILE posts report a file tap; for other types the call does nothing.
            if (post.type == "FILE") {
                holder.listener?.onFileClick(post)
            }
        }

        fun notifyOpenPost(holder: PostViewHolder, post: Post) {
            holder.listener?.onCommentsClick(post)
        }

        fun notifyHeaderClick(holder: PostViewHolder, post: Post) {
            holder.listener?.onPostTap(post)
        }

        private inner class PollVoteListener(
            private val post: Post,
            private val holder: PostViewHolder,
            private val adapter: CommunityPostAdapter,
        ) : PollResultAdapter.OptionSelectionListener {
            /**
             * The spinner and loadingPostId are set only when the post's action grants access, but
             * the listener is told of the chosen index either way.
             */
            override fun onOptionSelected(index: Int) {
                if (post.action?.can_access == true) {
                    holder.binding.contentFrame.visibility = View.VISIBLE
                    adapter.loadingPostId = post.id
                }
                holder.listener?.onPollOptionSelected(index, post)
            }
        }
    }

    /**
     * DiffUtil treats posts as the same item by id alone, and a null id matches another null id.
     */
    class PostDiffCallback : DiffUtil.ItemCallback<Post>() {
        override fun areItemsTheSame(
            oldItem: Post,
            newItem: Post
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Post,
            newItem: Post
        ): Boolean {
            // Only the comment count and poll decide a content change; a post that differs in
            // other fields but matches here keeps its bound row without a rebind.
            return oldItem.comments_count == newItem.comments_count
                    && oldItem.poll == newItem.poll
        }
    }

}
