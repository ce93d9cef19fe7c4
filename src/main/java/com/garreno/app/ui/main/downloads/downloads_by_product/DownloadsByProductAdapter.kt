/*
 * Shows a product's downloaded lessons in a RecyclerView, one row per DownloadItem, each converted
 * with toLesson() for its name, thumbnail, status icon, type, duration and watched progress. Taps
 * go to the ItemActionListener given to the adapter: a tap on the row opens the lesson and a tap
 * on imageView reports the download. DiffUtil matches rows by lesson_id and redraws a row when the
 * old and new items are no longer equal.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.databinding.ItemDownloadLessonBinding
import com.garreno.persistence.model.DownloadItem
import helpers.ViewFinder

// Adapter com DiffUtil
class DownloadsByProductAdapter(
    private val listener: ItemActionListener
) : ListAdapter<DownloadItem, RecyclerView.ViewHolder>(DownloadItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_download_lesson, parent, false)
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself,
        // and the binding then wraps that view.
        return DownloadItemViewHolder(listener, ItemDownloadLessonBinding.bind(itemView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is DownloadItemViewHolder -> holder.bind(getItem(position))
        }
    }

    class DownloadItemViewHolder(
        private val listener: ItemActionListener?,
        private val binding: ItemDownloadLessonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /** ClickDispatcher's kind 4: opens the lesson, as a tap on the row does. */
            fun onOpenLessonClick(holder: DownloadItemViewHolder, item: DownloadItem) {
                holder.listener?.onLessonOpen(item)
            }
        }

        fun bind(item: DownloadItem) {
            val lesson = item.toLesson()

            // The number label is hidden on the first row, at position 0, and shown from position
            // 1 on.
            binding.txtNumberLesson.isVisible = bindingAdapterPosition > 0
            binding.textView.text = lesson.name
            // A null or empty thumb hides the whole thumbnail card; otherwise the URL is loaded
            // with placeholder_image_product passed as the placeholder.
            if (lesson.thumb.isNullOrEmpty()) {
                binding.cardThumbImage.isVisible = false
            } else {
                binding.cardThumbImage.isVisible = true
                MediaUtils.loadImageUrl(
                    binding.lessonImg, lesson.thumb.toString(), null,
                    R.drawable.placeholder_image_product)

            }

            val actionDrawable = ViewFinder.statusIconRes(lesson, false)
            binding.actionImage.setImageResource(actionDrawable)

            // If the type is "Vídeo" and the duration is "12 min", the text reads "Vídeo - 12
            // min"; an empty duration leaves only the type.
            if (lesson.getDurationInMin().isNotEmpty()) {
                binding.divider.text = "${lesson.getLessonType()} - ${lesson.getDurationInMin()}"
            } else
                binding.divider.text = lesson.getLessonType()

            // A null percentage counts as 0 and hides the bar; a value of 35 shows the bar with
            // progress 35.
            val percentSeen = item.lesson_percent_seen ?: 0
            binding.progressSeen.isVisible = percentSeen > 0
            binding.progressSeen.progress = percentSeen

            // Listeners are set again on every bind, so a recycled holder reports its current item
            // and not the one it showed before.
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
        /**
         * Identity is the lesson id, so an item whose other fields change is updated in place
         * rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: DownloadItem, newItem: DownloadItem): Boolean {
            return oldItem.lesson_id == newItem.lesson_id
        }

        override fun areContentsTheSame(oldItem: DownloadItem, newItem: DownloadItem): Boolean {
            return oldItem == newItem
        }
    }
}
