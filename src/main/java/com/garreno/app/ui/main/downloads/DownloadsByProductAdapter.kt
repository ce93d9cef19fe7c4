/*
 * Shows one list row per product group of downloads and reports row taps to the listener passed
 * in. submitList feeds groups through ProductDiffCallback, which matches rows by product_id and
 * redraws them when the groups differ by equality. The holders then fill each row from its group,
 * totalling lesson durations and writing the sum onto the group while binding.
 */
package com.garreno.app.ui.main.downloads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.databinding.ItemDownloadsByProductBinding
import com.garreno.persistence.model.DownloadsByProduct
import app.ui.helpers.MediaUtils

class DownloadsByProductAdapter(
    private val listener: OnProductClickListener
) : ListAdapter<DownloadsByProduct, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    interface OnProductClickListener {
        fun onProductClick(product: DownloadsByProduct)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDownloadsByProductBinding.inflate(inflater, parent, false)
        return ProductViewHolder(listener, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            holder.bind(getItem(position))
        }
    }

    class ProductViewHolder(
        private val listener: OnProductClickListener?,
        private val binding: ItemDownloadsByProductBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DownloadsByProduct) {
            binding.root.setOnClickListener { handleClick(item) }
            var durationText: String
            val position = bindingAdapterPosition
            // Hides the divider on the first row (position 0) and when the holder has no adapter
            // position (-1), so dividers appear only between rows.
            binding.divider.isVisible = position > 0

            binding.productName.text = item.product_name

            // Image
            val imageUrl = item.product_image ?: item.product_thumb.toString()
            // Uses product_image when set, otherwise product_thumb converted to text, cropped to
            // fill the view.
            MediaUtils.loadImageUrl(
                binding.productImg,
                imageUrl,
                ImageView.ScaleType.CENTER_CROP
            )

            // Downloads count
            val downloads = item.downloads
            // For example, one download gives "1 Download", three give "3 Downloads", and a null
            // list gives "0 Downloads".
            var content = if (downloads?.size == 1) "1 Download" else "${downloads?.size ?: 0} Downloads"

            // Calculate total duration
            var totalDuration = 0
            // Null lesson durations count as zero, so durations of 300 and null total 300. The
            // total is stored on the item as total_duration before durationInMin is read.
            downloads?.forEach { download ->
                totalDuration += download.lesson_duration ?: 0
            }
            item.total_duration = totalDuration

            // With an empty durationInMin the row shows only the count; otherwise it shows, for
            // example, "3 Downloads - " followed by durationInMin.
            if (item.durationInMin.isEmpty()) {
                durationText = content
            } else {
                durationText = content + " - " + item.durationInMin
            }

            binding.downloadsInfo.text = durationText
        }

        private fun handleClick(item: DownloadsByProduct) {
            if (listener != null) {
                bindingAdapterPosition
                listener.onProductClick(item)
            }
        }
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<DownloadsByProduct>() {
        override fun areItemsTheSame(oldItem: DownloadsByProduct, newItem: DownloadsByProduct): Boolean {
            return oldItem.product_id == newItem.product_id
        }

        override fun areContentsTheSame(oldItem: DownloadsByProduct, newItem: DownloadsByProduct): Boolean {
            return oldItem == newItem
        }
    }
}
