package com.garreno.app.ui.main.downloads.downloads_by_product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import app.binding.CardBinding
import com.garreno.persistence.model.DownloadItem

// Adapter com DiffUtil
class DownloadsByProductAdapter(
    private val listener: ItemActionListener
) : ListAdapter<DownloadItem, RecyclerView.ViewHolder>(DownloadItemDiffCallback()) {

    /**
     * Every row uses the card layout; viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.card, parent, false)
        return DownloadItemViewHolder(listener, CardBinding.bind(itemView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only DownloadItemViewHolder rows are bound, and other holder types stay empty.
        when (holder) {
            is DownloadItemViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * A null listener makes both click handlers do nothing.
     */
    class DownloadItemViewHolder(
        private val listener: ItemActionListener?,
        private val binding: CardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DownloadItem) {
            val lesson = item.toLesson()

            // The lesson number label is hidden on the first row only.
            binding.txtNumberLesson.isVisible = bindingAdapterPosition > 0
            binding.textView.text = lesson.name
            // A null or empty thumb hides the whole thumbnail card instead of showing the
            // placeholder.
            if (lesson.thumb.isNullOrEmpty()) {
                binding.cardThumbImage.isVisible = false
            } else {
                binding.cardThumbImage.isVisible = true
                MediaUtils.loadImageUrl(
                    binding.lessonImg, lesson.thumb.toString(), null,
                    R.drawable.placeholder_image_product)

            }

            val actionDrawable = lesson.getActionDrawable(false)
            binding.actionImage.setImageResource(actionDrawable)

            // For example, lessonType "Video" with durationInMin "12" gives "Video - 12".
            if (lesson.durationInMin.isNotEmpty()) {
                binding.divider.text = "${lesson.lessonType} - ${lesson.durationInMin}"
            } else
                binding.divider.text = lesson.lessonType

            // A null percentage counts as 0, which also hides the progress bar.
            val percentSeen = item.lesson_percent_seen ?: 0
            binding.progressSeen.isVisible = percentSeen > 0
            binding.progressSeen.progress = percentSeen

            // Listeners are replaced on every bind, so a recycled holder reports its current item.
            binding.root.setOnClickListener {
                listener?.onLessonOpen(item)
            }
            binding.imageView.setOnClickListener {
                listener?.onDownloadClick(item)
            }
        }
    }

    interface ItemActionListener {
        fun onLessonOpen(downloadItem: DownloadItem)
        fun onDownloadClick(downloadItem: DownloadItem)
    }

    // Callback do DiffUtil para comparar itens
    class DownloadItemDiffCallback : DiffUtil.ItemCallback<DownloadItem>() {
        override fun areItemsTheSame(oldItem: DownloadItem, newItem: DownloadItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: DownloadItem, newItem: DownloadItem): Boolean {
            return oldItem.lesson_id == newItem.lesson_id
        }
    }
}
