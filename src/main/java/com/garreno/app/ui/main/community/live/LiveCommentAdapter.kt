/*
 * Shows one chat message per row, with the author's name, the text and an avatar that falls back
 * to a placeholder drawable. ListAdapter runs DiffUtil on each submitted list, so only changed
 * rows are rebound.
 */
package com.garreno.app.ui.main.community.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.databinding.ItemLiveCommentBinding
import com.garreno.persistence.model.PostComment

/**
 * The live chat: author and text of each message, oldest first.
 */
class LiveCommentAdapter : ListAdapter<PostComment, LiveCommentAdapter.LiveCommentViewHolder>(LiveCommentDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LiveCommentViewHolder(ItemLiveCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LiveCommentViewHolder, position: Int) {
        val comment = getItem(position)
        holder.binding.name.text = comment.appuser?.name
        holder.binding.comment.text = comment.comment
        // A null image is passed on as the text "null", because toString works on a null receiver.
        MediaUtils.loadImageUrl(holder.binding.avatar, comment.appuser?.image.toString(), null, R.drawable.avatar_placeholder, true)
    }

    class LiveCommentViewHolder(val binding: ItemLiveCommentBinding) : RecyclerView.ViewHolder(binding.root)

    class LiveCommentDiffCallback : DiffUtil.ItemCallback<PostComment>() {
        /**
         * Rows are matched by comment id, so a message keeps its row when the list changes.
         */
        override fun areItemsTheSame(oldItem: PostComment, newItem: PostComment) = oldItem.id == newItem.id
        /**
         * Redraws depend on PostComment's equals, so a changed text shows only if equals compares
         * it.
         */
        override fun areContentsTheSame(oldItem: PostComment, newItem: PostComment) = oldItem == newItem
    }
}
