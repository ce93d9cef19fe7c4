/*
 * RecyclerView adapter that lists bottom-sheet options as rows with an icon, a name and a
 * separator, and reports a tapped row's option to ListOptionClickListener. Rows are built from one
 * layout into a TabHolder and bound by ListOptionViewHolder. Lists are diffed by id and then by
 * equality, so submitting a new list rebinds only added or changed rows.
 */
package com.garreno.app.ui.bottom_dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.binding.TabHolder
import com.garreno.persistence.model.BottomSheetDialogOption

class ListOptionAdapter(
    private val listener: ListOptionClickListener?
) : ListAdapter<BottomSheetDialogOption, RecyclerView.ViewHolder>(ListOptionDiffCallback()) {

    interface ListOptionClickListener {
        fun onOptionClick(option: BottomSheetDialogOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses one layout and viewType is ignored; the lookups run icon, then separator,
        // then name, and id names the first missing view in the exception.
        val view = LayoutInflater.from(parent.context).inflate(2131558638, parent, false)
        var id = 2131362351
        val icon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (icon != null) {
            id = 2131362809
            val separator = ViewBindings.findChildViewById<View>(view, id)
            if (separator != null) {
                id = 2131362937
                val name = ViewBindings.findChildViewById<TextView>(view, id)
                if (name != null) {
                    val binding = TabHolder(view as LinearLayoutCompat, icon, separator, name, 2)
                    return ListOptionViewHolder(listener, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ListOptionViewHolder -> {
                val option = getItem(position)
                holder.bind(option)
            }
        }
    }

    /**
     * The holder is inner so that bind can read the adapter's itemCount for the separator.
     */
    inner class ListOptionViewHolder(
        private val listener: ListOptionClickListener?,
        private val binding: TabHolder
    ) : RecyclerView.ViewHolder(binding.linearGroup) {

        /** ClickDispatcher's kind 0: reports the option, as a tap on the row does. */
        fun onItemClick(option: BottomSheetDialogOption) {
            listener?.onOptionClick(option)
        }

        fun bind(option: BottomSheetDialogOption) {

            with(binding) {
                // The handler reports the option captured at this bind, and it is replaced each
                // time the row is rebound.
                linearGroup.setOnClickListener {
                    listener?.let {
                        bindingAdapterPosition
                        it.onOptionClick(option)
                    }
                }

                // Every row but the last shows a separator: with 4 items, positions 0 to 2 show it
                // and position 3 hides it.
                separatorView.isVisible = bindingAdapterPosition < itemCount - 1
                (tag as TextView).text = option.name // Title of the option
                // The image is set only when the option has an icon; a null icon hides the view
                // instead of clearing it, which also covers recycled rows.
                option.icon?.let { iconRes -> // Load and display the icon
                    icon.setImageResource(iconRes)
                }
                icon.isVisible = option.icon != null
            }
        }
    }

    class ListOptionDiffCallback : DiffUtil.ItemCallback<BottomSheetDialogOption>() {
        override fun areContentsTheSame(
            oldItem: BottomSheetDialogOption,
            newItem: BottomSheetDialogOption
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: BottomSheetDialogOption,
            newItem: BottomSheetDialogOption
        ): Boolean {
            // Rows are matched by id, and areContentsTheSame's equality check then decides whether
            // a matched row is rebound.
            return oldItem.id == newItem.id
        }
    }
}

// The row's views as TabHolder holds them: the root, the icon (firstView) and the separator
// (secondView); the name is its tag.
private val TabHolder.linearGroup get() = linearRoot
private val TabHolder.icon get() = firstView as ImageView
private val TabHolder.separatorView get() = secondView as View
