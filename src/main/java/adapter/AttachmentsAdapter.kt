/*
 * Shows attachments as single TextView rows and reports taps to the listener given at
 * construction. ListAdapter diffs each submitted list with AttachmentDiffCallback away from the
 * main thread, so rows are moved or changed instead of all being reloaded.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.Attachment

/**
 * The lesson's complementary materials, one row per attachment with its title; a tap hands the
 * attachment to the listener.
 */
class AttachmentsAdapter(private val listener: OnAttachmentClickListener) :
    ListAdapter<Attachment, AttachmentsAdapter.AttachmentViewHolder>(AttachmentDiffCallback()) {

    interface OnAttachmentClickListener {
        fun onAttachmentClick(attachment: Attachment)
    }

    class AttachmentViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The root of item_attachment must itself be a TextView, or the cast throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder =
        AttachmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false) as TextView)

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = getItem(position)
        holder.title.text = attachment.title
        /**
         * The listener is set again on each bind, so a recycled row reports the attachment it
         * shows now, not the one it held before.
         */
        holder.title.setOnClickListener { listener.onAttachmentClick(attachment) }
    }

    class AttachmentDiffCallback : DiffUtil.ItemCallback<Attachment>() {
        /**
         * Rows match by id, and a matched row is redrawn only when the two attachments differ by
         * equals.
         */
        override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment): Boolean = oldItem == newItem
    }
}
