/*
 * Shows HomeCategory items in a RecyclerView, each as a title and an optional short description.
 * ListAdapter diffs each submitted list using HomeCategoryDiffCallback. onCreateViewHolder
 * inflates one row layout and looks up its two text views into a ConstraintBinding, and
 * HomeCategoryViewHolder.bind copies an item's fields into them. firstItemId lets callers read the
 * id at the head of the current list.
 */
package app.home

import androidx.viewbinding.ViewBindings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintBinding
import com.garreno.app.R
import com.garreno.persistence.model.HomeCategory
import android.view.LayoutInflater

class HomeCategoryAdapter : ListAdapter<HomeCategory, RecyclerView.ViewHolder>(HomeCategoryDiffCallback()) {

    /**
     * Every row has the same view type, the layout resource itself, so onCreateViewHolder never
     * needs to check viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_home_category

    override fun getItemId(position: Int): Long {
        // A null id counts as 0, so the result is id + 1000: id 5 gives 1005, and a null id gives
        // 1000.
        val id = getItem(position).id ?: 0
        return (id + 1000).toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of this adapter's own type are bound; any other holder is left untouched.
        if (holder is HomeCategoryViewHolder) holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_category, parent, false)
        // Id reported in the error when a required child view is missing
        var missingId = 2131362883
        val firstText = ViewBindings.findChildViewById(view, 2131362883) as TextView?
        if (firstText != null) {
            missingId = 2131362937
            val secondText = ViewBindings.findChildViewById(view, 2131362937) as TextView?
            if (secondText != null) {
                val b = ConstraintBinding(view as ConstraintLayout, firstText, secondText, 2)
                return HomeCategoryViewHolder(b)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class HomeCategoryViewHolder(private val binding: ConstraintBinding) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {
        fun bind(category: HomeCategory) {
            (binding.second as TextView).text = category.title
            (binding.first as TextView).apply {
                text = category.short_desc
                // A null or empty short_desc sets GONE, so the description line takes up no space.
                visibility = if (category.short_desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Returns -1 both for an empty list and when the first category has a null id.
     */
    fun firstItemId(): Int = if(itemCount != 0) currentList[0].id ?: -1 else -1

    class HomeCategoryDiffCallback : DiffUtil.ItemCallback<HomeCategory>() {
        /**
         * Only title and short_desc are compared, so a change to any other field does not rebind
         * the row.
         */
        override fun areContentsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean =
            oldItem.title == newItem.title && oldItem.short_desc == newItem.short_desc

        override fun areItemsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean =
            oldItem.id == newItem.id
    }
}
