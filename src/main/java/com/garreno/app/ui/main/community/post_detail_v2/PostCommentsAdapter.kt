/*
 * Shows header rows above a post's comments through a ListAdapter of PostCommentsHeader. Every row
 * uses the same inflated layout and binding whatever the item holds, and binding only wires a
 * click that forwards to the optional HeaderClickListener.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AppBarBinding
import com.garreno.persistence.model.PostCommentsHeader
class PostCommentsAdapter(
    private val listener: HeaderClickListener?
) : ListAdapter<PostCommentsHeader, RecyclerView.ViewHolder>(HeaderDiffCallback()) {
    
    override fun getItemId(position: Int): Long {
        // Same ID for every item
        return 999123L
    }
    
    /**
     * Inflates without attaching to the parent, since RecyclerView attaches rows itself, then
     * wraps the root (passed as two arguments) and the found child in AppBarBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558640, parent, false)
        val rootLayout = view as LinearLayout
        // Fails fast, naming the resource, if the inflated layout lacks this child.
        val clickableLayout = ViewBindings.findChildViewById(view, 2131363023) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363023)
            )
        val binding = AppBarBinding(rootLayout, rootLayout, clickableLayout)
        return HeaderViewHolder(rootLayout, listener, binding)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindClickListener()
        }
    }
    
    interface HeaderClickListener {
        fun onHeaderClick()
    }
    
    class HeaderViewHolder(
        itemView: LinearLayout,
        private val listener: HeaderClickListener?,
        private val binding: AppBarBinding
    ) : RecyclerView.ViewHolder(itemView) {
        fun bindClickListener() {
            // The listener is read at click time, so with a null listener a click does nothing.
            binding.toolbar.setOnClickListener { listener?.onHeaderClick() }
        }
    }

    class HeaderDiffCallback : DiffUtil.ItemCallback<PostCommentsHeader>() {
        /**
         * Any two headers count as the same item with unchanged contents, so submitting a new list
         * of the same length causes no rebinds.
         */
        override fun areItemsTheSame(oldItem: PostCommentsHeader, newItem: PostCommentsHeader): Boolean = true
        override fun areContentsTheSame(oldItem: PostCommentsHeader, newItem: PostCommentsHeader): Boolean = true
    }
}
