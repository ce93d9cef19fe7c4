/*
 * Shows community tags in a RecyclerView, with a different row type for private and public tags.
 * getItemViewType picks the type from the tag's private flag, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder routes each tag to that holder's bind. Clicks stop
 * any scrolling in the parent list and go to the optional TagActionListener. Public tags report a
 * selection, while private tags report a plain click.
 */
package community

import com.garreno.app.R

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressImageBinding
import app.binding.ViewWrapper
import com.garreno.persistence.model.CommunityTag

class CommunityTagAdapter(private val listener: TagActionListener? = null) :
    ListAdapter<CommunityTag, RecyclerView.ViewHolder>(CommunityTagDiffCallback()) {

    /**
     * Both callbacks are optional. When no listener is given, clicks only stop scrolling.
     */
    interface TagActionListener {
        fun onTagClicked(tag: CommunityTag)
        fun onTagSelected(tag: CommunityTag)
    }

    /**
     * Rows match by tag id. Contents count as equal when isSelected matches, so a change to a
     * tag's name alone does not rebind its row.
     */
    class CommunityTagDiffCallback : DiffUtil.ItemCallback<CommunityTag>() {
        override fun areItemsTheSame(oldItem: CommunityTag, newItem: CommunityTag): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CommunityTag, newItem: CommunityTag): Boolean {
            return oldItem.isSelected == newItem.isSelected
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only an explicit true counts as private. A tag whose flag is null or false is shown as a
        // public tag.
        return if (currentList[position].`private` == true) ITEM_PRIVATE_TAG else ITEM_PUBLIC_TAG
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_PRIVATE_TAG) {
            // Private rows inflate a layout whose root must be an AppCompatTextView; any other
            // root fails the cast below with a ClassCastException.
            val view = LayoutInflater.from(parent.context).inflate(2131558649, parent, false)
                ?: throw NullPointerException("rootView")
            val textView = view as AppCompatTextView
            PrivateTagViewHolder(
                listener,
                ViewWrapper(textView, textView, 2)
            )
        } else {
            // Public rows need a plain TextView root, which is wrapped in a ProgressImageBinding.
            val view = LayoutInflater.from(parent.context).inflate(2131558650, parent, false)
                ?: throw NullPointerException("rootView")
            val textView = view as TextView
            PublicTagViewHolder(
                listener,
                ProgressImageBinding(textView, textView)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class always matches the view type chosen for its position, so each branch
        // binds the tag with the holder built for it.
        when (holder) {
            is PublicTagViewHolder -> holder.bind(getItem(position))
            is PrivateTagViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun getItemId(position: Int): Long {
        // The id adds the view type to the tag id, with a null id counted as 0. For example, a
        // private tag with id 5 gives 3000 + 5 = 3005, and a public tag with a null id gives 2000.
        return (getItemViewType(position) + (currentList[position].id ?: 0)).toLong()
    }

    class PublicTagViewHolder(
        private val listener: TagActionListener?,
        private val binding: ProgressImageBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CommunityTag) {
            binding.root.setOnClickListener {
                // Clicking a public tag that is already selected does nothing. Only an unselected
                // tag sends onTagSelected.
                if (item.isSelected != true) {
                    // a click selects the tag, so scrolling stops
                    (binding.root.parent as RecyclerView).stopScroll()
                    listener?.let { tagListener ->
                        bindingAdapterPosition
                        tagListener.onTagSelected(item)
                    }
                }
            }
            binding.asTextView().apply {
                text = item.name
                // A null isSelected counts as unselected and gets the grey text and the default
                // background.
                if (item.isSelected == true) {
                    setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimary))
                    setBackgroundResource(R.drawable.selected_button_background)
                } else {
                    setTextColor(ContextCompat.getColor(binding.root.context, R.color.mainTextColorGrey))
                    setBackgroundResource(R.drawable.default_button_background)
                }
            }
        }

    }

    class PrivateTagViewHolder(
        private val listener: TagActionListener?,
        private val binding: ViewWrapper
    ) :
        RecyclerView.ViewHolder(binding.asAppCompatTextView()) {

        fun bind(item: CommunityTag) {

            // Private tags have no selected state. Every click stops scrolling and sends
            // onTagClicked.
            binding.asAppCompatTextView().setOnClickListener {
                (binding.asAppCompatTextView().parent as RecyclerView).stopScroll()
                listener?.let { tagListener ->
                    bindingAdapterPosition
                    tagListener.onTagClicked(item)
                }
            }
            binding.asAppCompatTextView().text = item.name
        }

    }

    companion object {
        /**
         * These two values are the view types returned by getItemViewType, and they also form the
         * base of getItemId.
         */
        const val ITEM_PUBLIC_TAG = 2000
        const val ITEM_PRIVATE_TAG = 3000
    }
}
