/*
 * Shows notifications in a RecyclerView through a ListAdapter that diffs each submitted list with
 * NotificationDiffCallback. onCreateViewHolder inflates an item binding and gives every holder the
 * same click listener. onBindViewHolder passes each item and a last-row flag to the holder. The
 * holder fills the texts, sets the visibility of the link icon, image card and separator, and
 * applies unread styling. A click on a row sends its Notification to the listener.
 */
package com.garreno.app.ui.main.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.garreno.app.R
import com.garreno.app.databinding.ItemNotificationBinding
import app.ui.helpers.MediaUtils
import com.garreno.persistence.model.Notification

class NotificationsAdapter(
    private val itemClickListener: OnNotificationClickListener
) : ListAdapter<Notification, RecyclerView.ViewHolder>(NotificationDiffCallback()) {

    /**
     * onCreateViewHolder only builds NotificationViewHolder, so this branch handles every row.
     * With 5 items, only position 4 gets isLast = true.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationViewHolder -> {
                val notification = getItem(position)
                holder.bind(notification, position == itemCount - 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemNotificationBinding =
            ItemNotificationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return NotificationViewHolder(itemClickListener, binding)
    }

    /**
     * Each bind sets the click listener, visibilities and colors again, so a recycled row keeps
     * none of its previous item's state.
     */
    class NotificationViewHolder(
        private val listener: OnNotificationClickListener?,
        private val binding: ItemNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root){

        fun bind(data: Notification, isLast: Boolean) {
            // The lambda captures this bind's data, so a recycled holder reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                listener?.let {
                    bindingAdapterPosition
                    it.onNotificationClick(data)
                }
            }
            // The detail view gets the notification's title, and the title view gets its message.
            binding.detail.text = data.title
            binding.title.text = data.message
            // Display deeplink if exists, or hide if not.
            binding.image.isVisible = !data.url.isNullOrEmpty()
            binding.subtitle.text = data.ago
            // Display image if exists, or hide if not
            binding.cardImage.isVisible = !data.image.isNullOrEmpty()
            // An empty image string hides the card above but is still passed to loadImageUrl; only
            // null skips the load.
            data.image?.let { MediaUtils.loadImageUrl(binding.notificationImage, it, placeHolderImage = R.drawable.placeholder) }
            binding.separator.isVisible = !isLast
            // A null read_at means unread: the icon is shown and both texts are white. Otherwise
            // the icon is GONE and takes no space, and the texts are black.
            if (data.read_at == null) {
                binding.notificationUnreadIcon.visibility = View.VISIBLE
                binding.detail.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
            } else {
                binding.notificationUnreadIcon.visibility = View.GONE
                binding.detail.setTextColor(ContextCompat.getColor(binding.root.context, R.color.black))
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.black))
            }
        }
    }

    interface OnNotificationClickListener {
        fun onNotificationClick(notification: Notification)
    }

    /**
     * Rows match by id. A matched row is redrawn only when == reports that its contents differ.
     */
    class NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {

        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
