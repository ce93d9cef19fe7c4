/*
 * Fills a comment row from a PostComment: the author's avatar, name, verified stamp, level text
 * and badge, the comment text and age, and the reply, edit and options buttons with their
 * listeners. Button visibility depends on the session. Edit shows for the author or for any
 * producer session, and options are hidden on the user's own items. On every bind the replies
 * container is cleared, and each reply is then inflated as its own view inside it. Commenters
 * flagged as producers get clickable web, email and phone links in their text.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import com.garreno.app.databinding.ItemCommentReplyBinding
import app.ui.helpers.MediaUtils
import app.postdetail.listeners.CommentActionClickListener
import app.postdetail.listeners.CommentPopupListener
import app.postdetail.listeners.DispatchClickListener
import app.postdetail.listeners.ReplyPopupListener

//region CommentViewHolder
internal fun CommentAdapter.CommentViewHolder.bindCommentView(comment: PostComment?, adapter: CommentAdapter) {
    // A null comment returns early and leaves the holder showing whatever it was last bound to.
    if (comment == null) return
    val userModel = comment.appuser
    MediaUtils.loadImageUrl(binding.commentUserAvatar, userModel?.image.toString(), null, R.drawable.avatar_placeholder, false, 250)
    binding.userNameTxt.text = userModel?.name
    // The last row has no divider: with itemCount 3, position 2 fails 2 < 2, so the divider is
    // gone.
    binding.divider.visibility =
        if (bindingAdapterPosition < adapter.itemCount - 1) View.VISIBLE else View.GONE
    binding.verifiedIcon.visibility = if (!userModel?.stamp.isNullOrEmpty()) View.VISIBLE else View.GONE
    if (!userModel?.stamp.isNullOrEmpty()) {
        MediaUtils.loadImageUrl(binding.verifiedIcon, userModel?.stamp ?: "", ImageView.ScaleType.FIT_CENTER, null, false, 252)
    }

    if (userModel?.is_producer == true) {
        binding.commentTxt.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
        binding.commentTxt.movementMethod = LinkMovementMethod.getInstance()
    } else {
        // Cleared for non-producers because the holder is reused and may still carry a producer's
        // mask.
        binding.commentTxt.autoLinkMask = 0
    }
    // Set after the mask, which applies only to text set later.
    binding.commentTxt.text = comment.comment

    binding.agoTxt.text = comment.ago
    val sessionManager = adapter.sessionManager
    // Edit appears for the comment's own author or for any user the session marks as producer.
    // Options appear only on other people's comments, so an author sees edit but not options.
    binding.editBtn.visibility =
        if (userModel?.id == sessionManager.getUserId() || sessionManager.isProducer()) View.VISIBLE else View.GONE
    binding.optionsBtn.visibility =
        if (userModel?.id == sessionManager.getUserId()) View.GONE else View.VISIBLE

    userModel?.gamification?.level.let { leveltxt ->
        binding.levelTxt.visibility = if (!leveltxt.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.levelTxt.text = leveltxt
    }

    binding.levelBadge.visibility = if (!userModel?.gamification?.level_image.isNullOrEmpty()) View.VISIBLE else View.GONE
    MediaUtils.loadImageUrl(binding.levelBadge, userModel?.gamification?.level_image.toString(), ImageView.ScaleType.FIT_CENTER, null, false, 252)

    // The integer passed to CommentActionClickListener is 0 for the comment here and 1 for replies
    // below.
    binding.replyBtn.setOnClickListener(CommentActionClickListener(this, comment, 0))
    binding.editBtn.setOnClickListener(DispatchClickListener(0, this, comment))
    binding.optionsBtn.setOnClickListener(CommentPopupListener(this, comment, adapter))

    // Cleared first because the holder is recycled; without this, replies from an earlier bind
    // would pile up under this comment.
    binding.repliesContainer.removeAllViews()
    // Each reply is copied with the parent's id, so listeners built from a reply carry the
    // comment's id. For example, comment 42 with replies 7 and 9 gives two copies, both with id
    // 42.
    val combinedItems = comment.reply?.map { it.copy(id = comment.id) }
    if (combinedItems.isNullOrEmpty()) {
        binding.repliesContainer.visibility = View.GONE
    } else {
        binding.repliesContainer.visibility = View.VISIBLE
        combinedItems.forEach { reply ->
            val replyView = ItemCommentReplyBinding.inflate(
                LayoutInflater.from(binding.root.context), binding.repliesContainer
            )
            MediaUtils.loadImageUrl(replyView.commentUserAvatar, reply.appuser?.image.toString(), null, R.drawable.avatar_placeholder, false, 250)

            replyView.editBtn.visibility =
                if (reply.appuser?.id == sessionManager.getUserId() || sessionManager.isProducer()) View.VISIBLE else View.GONE
            replyView.optionsBtn.visibility =
                if (reply.appuser?.id == sessionManager.getUserId()) View.GONE else View.VISIBLE

            replyView.levelBadge.visibility =
                if (reply.appuser?.gamification?.level_image.isNullOrEmpty()) View.GONE else View.VISIBLE
            MediaUtils.loadImageUrl(replyView.levelBadge, reply.appuser?.gamification?.level_image.toString(), ImageView.ScaleType.FIT_CENTER, null, false, 252)

            replyView.editBtn.setOnClickListener(CommentActionClickListener(this, reply, 1))
            // The popup gets both the parent comment and the reply copy.
            replyView.optionsBtn.setOnClickListener(ReplyPopupListener(this, comment, adapter, reply))
            replyView.timeText.text = reply.appuser?.name
            replyView.verifiedIcon.visibility =
                if (reply.appuser?.stamp.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!reply.appuser?.stamp.isNullOrEmpty()) {
                MediaUtils.loadImageUrl(replyView.verifiedIcon, reply.appuser?.stamp ?: "", ImageView.ScaleType.FIT_CENTER, null, false, 252)
            }
            replyView.countText.text = reply.ago
            replyView.titleText.text = reply.comment
            if (reply.appuser?.is_producer == true) {
                replyView.titleText.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                replyView.titleText.movementMethod = LinkMovementMethod.getInstance()
            } else {
                replyView.titleText.autoLinkMask = 0
            }
        }
    }
}
