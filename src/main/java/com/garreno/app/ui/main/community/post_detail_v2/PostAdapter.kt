/*
 * Shows one post as the single row of a ListAdapter. PostViewHolder.bind fills author, stats,
 * media, poll and call to action on every bind, since holders are reused. Likes are toggled on the
 * post object and redrawn in place. Every other action, and the like request itself, goes to
 * PostActionListener. loadingPostId is set when a poll option is tapped and cleared by
 * clearLoadingPost, and it decides which row shows the poll's progress frame.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintItemBinding
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.Post
import poll.PollResultAdapter
import viewer.ImageViewer

/**
 * The post shown at the top of the post screen: author, text, picture or document, poll, likes,
 * comments count, share, the post menu and the call to action. A null item (the post not loaded
 * yet) shows an empty row.
 */
class PostAdapter(
    private val listener: PostActionListener?,
    private val activity: FragmentActivity?,
) : ListAdapter<Post?, RecyclerView.ViewHolder>(PostDiffCallback()) {

    // Id of the post whose poll vote is being sent
    var loadingPostId: Int? = null

    /**
     * The flag is not part of the diffed item, so all rows are redrawn to hide the progress frame.
     */
    fun clearLoadingPost() {
        loadingPostId = null
        notifyDataSetChanged()
    }

    /**
     * Implemented by the hosting screen; the adapter sends no requests of its own.
     */
    interface PostActionListener {
        fun onLikeClick(post: Post)
        fun onUnlikeClick(post: Post)
        fun sharePostClick(item: Post)
        fun showPostMenu(post: Post, view: View)
        fun onPollOptionClick(position: Int, post: Post)
        fun onCallToActionClick(post: Post)
        fun onPostActionClick(post: Post)
    }

    /**
     * There is only one row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PostViewHolder(ConstraintItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the inflated row as it is.
        val post = getItem(position) ?: return
        (holder as PostViewHolder).bind(post)
    }

    inner class PostViewHolder(private val binding: ConstraintItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view's visibility is set on each bind, since a reused holder keeps its previous
         * state.
         */
        fun bind(post: Post) = with(binding) {
            val user = post.appuser
            valueText.text = user?.name
            MediaUtils.loadImageUrl(menuIcon, user?.image.toString(), placeHolderImage = R.drawable.ic_avatar_placeholder)
            menuText.text = post.ago
            // The stamp image shows only for a non-empty stamp.
            coverImage.visibility = if (user?.stamp.isNullOrEmpty()) View.GONE else View.VISIBLE
            user?.stamp?.takeIf { it.isNotEmpty() }?.let {
                MediaUtils.loadImageUrl(coverImage, it, ImageView.ScaleType.FIT_CENTER)
            }
            labelText.visibility = if (user?.gamification?.level.isNullOrEmpty()) View.GONE else View.VISIBLE
            labelText.text = user?.gamification?.level
            thumbnailImage.visibility =
                if (user?.gamification?.level_image.isNullOrEmpty()) View.GONE else View.VISIBLE
            user?.gamification?.level_image?.let {
                MediaUtils.loadImageUrl(thumbnailImage, it, ImageView.ScaleType.FIT_CENTER)
            }
            // The count is shortened by MediaUtils.formatCompactNumber, and a fixed suffix is
            // added.
            amountText.text = MediaUtils.formatCompactNumber(post.views_count ?: 0) + " visualizações"
            // Makes links inside the description tappable.
            subtitleText.movementMethod = LinkMovementMethod.getInstance()
            subtitleText.visibility = if (post.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            subtitleText.text = post.desc

            // A post the user cannot access shows its label, which leads to the offer.
            detailText.visibility = if (post.label_can_access.isNullOrEmpty()) View.GONE else View.VISIBLE
            detailText.text = post.label_can_access
            detailText.setOnClickListener { listener?.onPostActionClick(post) }

            bindMedia(post)
            bindPoll(post)
            bindLikes(post)

            titleText.text = MediaUtils.formatCompactNumber(post.comments_count ?: 0)
            iconImage.setImageResource(
                if (post.has_comment == true) R.drawable.ic_comment_enable else R.drawable.ic_comment_disable
            )

            // The button needs both a non-empty title and a non-empty link.
            val hasCallToAction = !post.call_to_action_title.isNullOrEmpty() && !post.call_to_action_link.isNullOrEmpty()
            actionButton.visibility = if (hasCallToAction) View.VISIBLE else View.GONE
            actionButton.text = post.call_to_action_title
            actionButton.setOnClickListener { listener?.onCallToActionClick(post) }

            // infoLayout toggles the like, leftIcon shares, and closeImage opens the menu anchored
            // to the tapped view.
            infoLayout.setOnClickListener { toggleLike(post) }
            leftIcon.setOnClickListener { listener?.sharePostClick(post) }
            closeImage.setOnClickListener { listener?.showPostMenu(post, it) }
        }

        private fun bindMedia(post: Post) = with(binding) {
            // IMAGE shows post.image. FILE shows a document icon that opens post.image as a link,
            // and only when the host activity is MainActivity.
            when (post.type) {
                "IMAGE" -> {
                    badgeFrame.visibility = View.VISIBLE
                    rightIcon.visibility = View.VISIBLE
                    MediaUtils.loadImageUrl(rightIcon, post.image.toString(), ImageView.ScaleType.FIT_CENTER, R.drawable.ic_project_placeholder)
                    activity?.let { ImageViewer.Builder(it).setImageView(rightIcon).show() }
                }
                "FILE" -> {
                    badgeFrame.visibility = View.VISIBLE
                    rightIcon.visibility = View.VISIBLE
                    MediaUtils.loadImageResource(rightIcon, R.drawable.ic_post_document)
                    rightIcon.setOnClickListener { post.image?.let { (activity as? MainActivity)?.openLink(it) } }
                }
                // The video plays above the list; text and poll posts have no picture.
                else -> badgeFrame.visibility = View.GONE
            }
        }

        private fun bindPoll(post: Post) = with(binding) {
            val poll = post.poll
            // Visibility is set before the early return, so a non-poll row hides poll views left
            // over from earlier binds.
            contentLayout.visibility = if (post.type == "POLL") View.VISIBLE else View.GONE
            recyclerList.visibility = if (post.type == "POLL") View.VISIBLE else View.GONE
            // Example: tapping an option on post 12 sets loadingPostId to 12, so this frame stays
            // visible through rebinds until clearLoadingPost.
            contentFrame.visibility = if (post.type == "POLL" && loadingPostId == post.id) View.VISIBLE else View.GONE
            badgeText.visibility = if (poll?.votesCount != null) View.VISIBLE else View.GONE
            poll?.votesCount?.let {
                // votesCount also picks the plural form of the label.
                badgeText.text = itemView.context.resources.getQuantityString(R.plurals.votes_count, it, it)
            }
            if (post.type != "POLL" || poll == null) return@with
            // A new option adapter is built on each bind, and post.hasVote is handed to it.
            val adapter = PollResultAdapter(object : PollResultAdapter.OptionSelectionListener {
                override fun onOptionSelected(index: Int) {
                    // Without access no progress frame appears, but the tap still goes to the
                    // listener.
                    if (post.action?.can_access == true) {
                        contentFrame.visibility = View.VISIBLE
                        loadingPostId = post.id
                    }
                    listener?.onPollOptionClick(index, post)
                }
            }, post.hasVote)
            recyclerList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            recyclerList.adapter = adapter
            adapter.submitList(poll.result)
        }

        private fun bindLikes(post: Post) = with(binding) {
            captionText.text = MediaUtils.formatCompactNumber(post.likes_count ?: 0)
            statusIcon.setImageResource(
                if (post.has_like == true) R.drawable.ic_heart_selected else R.drawable.ic_heart_unselected
            )
        }

        /**
         * The count and heart change at once; the screen sends the like or unlike.
         */
        private fun toggleLike(post: Post) {
            if (post.has_like == true) {
                post.has_like = false
                // A null count is taken as 1, so unliking gives 0. coerceAtLeast keeps a count of
                // 0 from going to -1.
                post.likes_count = ((post.likes_count ?: 1) - 1).coerceAtLeast(0)
                listener?.onUnlikeClick(post)
            } else {
                post.has_like = true
                post.likes_count = (post.likes_count ?: 0) + 1
                listener?.onLikeClick(post)
            }
            // Redraws only this row's count and heart, without a list update.
            bindLikes(post)
        }
    }

    /**
     * Rows match by id, and contents compare with Post's equals. The like toggle changes the same
     * object the list holds, so a diff would see no change; that is why toggleLike redraws the row
     * directly.
     */
    class PostDiffCallback : DiffUtil.ItemCallback<Post?>() {
        override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
    }
}
