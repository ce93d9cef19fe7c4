/*
 * Shows a post's comments in a RecyclerView with two row kinds picked by view type: real comments
 * and a progress placeholder. Callers pass lists through submitComments, which removes duplicates
 * before DiffUtil compares the old and new lists, first by id and then by equality. Each comment
 * row sends its click to the CommentActionListener and hands the rest of its filling to
 * bindCommentView, which also receives this adapter.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.databinding.ItemCommentBinding
import app.binding.ProgressImageBinding
import auth.SessionStore
import com.garreno.persistence.model.PostComment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
class CommentAdapter(
    private val listener: CommentActionListener,
    val sessionManager: SessionStore
) : ListAdapter<PostComment, RecyclerView.ViewHolder>(CommentDiffCallback()) {

    /**
     * The id comes from the hash of the comment id, which for an Int is the value itself, so id 42
     * gives 42L; a null id gives 0.
     */
    override fun getItemId(position: Int): Long {
        val comment = getItem(position)
        return (comment.id?.hashCode() ?: 0).toLong()
    }

    // A comment with id -1 is shown as a progress placeholder row.
    override fun getItemViewType(position: Int): Int {
        val comment = getItem(position)
        return if (comment.id == -1) 1 else 0
    }

    // Drops duplicate comments while keeping their order.
    fun submitComments(newComments: List<PostComment>, onCommitted: () -> Unit) {
        // Duplicates are judged by PostComment's equals and hashCode, and the first copy keeps its
        // place; onCommitted runs once the diffed list has been applied.
        val sanitized = LinkedHashSet(newComments).toList()
        submitList(sanitized, onCommitted)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlaceholderViewHolder -> { }
            is CommentViewHolder -> {
                // The item is read before launching, so the coroutine binds the comment that sat
                // at this position when binding began. Dispatchers.Main posts the work, so the row
                // is filled after this call returns.
                val comment = getItem(position)
                CoroutineScope(Dispatchers.Main).launch {
                    holder.bindComment(comment)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 builds a comment row; any other value builds the placeholder.
        return when (viewType) {
            0 -> {
                val binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommentViewHolder(listener, binding)
            }
            else -> {
                val binding = ProgressImageBinding.inflate(LayoutInflater.from(parent.context), parent)
                PlaceholderViewHolder(binding)
            }
        }
    }

    inner class CommentViewHolder(
        val listener: CommentActionListener,
        val binding: ItemCommentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindComment(comment: PostComment) {
            // The listener is set again on every bind because holders are recycled across
            // comments; a tap anywhere on the row reports the bound comment's user.
            binding.root.setOnClickListener { listener.onReportUserClicked(comment) }
            bindCommentView(comment, this@CommentAdapter)
        }
    }

    inner class PlaceholderViewHolder(
        binding: ProgressImageBinding
    ) : RecyclerView.ViewHolder(binding.asConstraintLayout())

    interface CommentActionListener {
        fun onReplyCommentClicked(comment: PostComment)
        fun onReportCommentClicked(comment: PostComment)
        fun onEditCommentClicked(comment: PostComment)
        fun onBlockUserClicked(userId: Int, comment: PostComment)
        fun onReportUserClicked(comment: PostComment)
    }

    class CommentDiffCallback : DiffUtil.ItemCallback<PostComment>() {
        override fun areItemsTheSame(o: PostComment, n: PostComment): Boolean {
            val same = o.id == n.id
            // Logging is skipped when no Timber tree is planted, so the message string is not
            // built.
            if (Timber.treeCount() > 0) Timber.d("areTheSame = $same   - msg:${o.comment}-${n.comment} ")
            return same
        }

        override fun areContentsTheSame(o: PostComment, n: PostComment): Boolean {
            val same = o == n
            if (Timber.treeCount() > 0) Timber.d("sameContent = $same    - msg:${o.comment}-${n.comment}")
            return same
        }
    }
}
