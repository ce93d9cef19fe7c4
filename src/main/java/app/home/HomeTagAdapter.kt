/*
 * Shows HomeTag items in a RecyclerView as text chips, with ad image rows mixed in. An item with a
 * null id becomes an image row, and every other item becomes a text row. Each view type has its
 * own holder and layout. Taps are passed back through the onTagSelect and onTagClick callbacks
 * given to the constructor, by way of the listeners that each holder sets when it binds.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressImageBinding
import app.binding.ViewWrapper
import com.garreno.app.R
import com.garreno.persistence.model.HomeTag

class HomeTagAdapter(
    val onTagSelect: (Int, HomeTag) -> Unit,
    val onTagClick: (Int, HomeTag) -> Unit
) : ListAdapter<HomeTag, RecyclerView.ViewHolder>(HomeTagDiffCallback()) {

    companion object {
        /**
         * These constants are also added to ids in getItemId: tag id 7 gives 2007, and an ad row
         * with a null id gives 3000.
         */
        private const val TYPE_TAG = 2000
        private const val TYPE_AD = 3000
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // An item is treated as an ad slot only when its id is null.
        return if (item.id == null) TYPE_AD else TYPE_TAG
    }

    override fun getItemId(position: Int): Long {
        val type = getItemViewType(position)
        val id = getItem(position).id ?: 0
        return (type + id).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row layout's root is the only view the holder uses, so the same view is passed into
        // both slots of the binding.
        return if (viewType == TYPE_AD) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_tag_ad, parent, false)
                ?: throw NullPointerException("rootView")
            val imageView = view as ImageView
            val binding = ProgressImageBinding(imageView, imageView)
            HomeTagImageViewHolder(binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_tag, parent, false)
                ?: throw NullPointerException("rootView")
            val textView = view as TextView
            val binding = ViewWrapper(textView, textView, 3)
            HomeTagTextViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeTagTextViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is HomeTagImageViewHolder) {
            holder.bind(getItem(position))
        }
    }

    inner class HomeTagTextViewHolder(private val binding: ViewWrapper) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: HomeTag) {
            // A new listener is set on every bind with the tag being shown now, so a recycled
            // holder never acts on an item it showed before.
            binding.root.setOnClickListener(HomeTagSelectClickListener(tag, binding, this@HomeTagAdapter, this))
            (binding.secondaryView as TextView).apply {
                text = tag.name
                setTextColor(
                    if (tag.isSelected == true)
                        ContextCompat.getColor(binding.root.context, R.color.white)
                    else
                        ContextCompat.getColor(binding.root.context, R.color.black)
                )
                setBackgroundResource(if (tag.isSelected == true) R.drawable.bg_home_tag_select else R.drawable.bg_home_tag_unselect)
            }
        }
    }

    inner class HomeTagImageViewHolder(private val binding: ProgressImageBinding) : RecyclerView.ViewHolder(binding.asImageView()) {
        fun bind(tag: HomeTag) {
            // Ad rows only get a click listener; nothing else in the image view is changed on
            // bind.
            binding.asImageView().setOnClickListener(HomeTagItemClickListener(binding, this@HomeTagAdapter, this, tag))
        }
    }

    class HomeTagDiffCallback : DiffUtil.ItemCallback<HomeTag>() {
        /**
         * Only isSelected is compared, so a tag whose selection changed is rebound and restyled.
         */
        override fun areContentsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean =
            oldItem.isSelected == newItem.isSelected

        override fun areItemsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean =
            oldItem.id == newItem.id
    }
}
