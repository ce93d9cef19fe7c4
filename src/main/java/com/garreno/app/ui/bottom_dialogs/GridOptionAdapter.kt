/*
 * RecyclerView adapter that shows bottom-sheet options as grid cells with an icon and a name, and
 * reports a tapped cell's option to GridOptionClickListener. ListAdapter diffs each submitted list
 * with OptionDiffCallback, so only added or changed cells are rebound.
 */
package com.garreno.app.ui.bottom_dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.binding.AppBarBinding
import com.garreno.persistence.model.BottomSheetDialogOption

class GridOptionAdapter(
    private val listener: GridOptionClickListener?
) : ListAdapter<BottomSheetDialogOption, RecyclerView.ViewHolder>(OptionDiffCallback()) {

    interface GridOptionClickListener {
        fun onOptionClick(option: BottomSheetDialogOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every cell uses one layout and viewType is ignored; id tracks the view being looked up,
        // so a missing view is named in the exception.
        val view = LayoutInflater.from(parent.context).inflate(2131558637, parent, false)
        var id = 2131362351
        val icon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (icon != null) {
            id = 2131362937
            val name = ViewBindings.findChildViewById<TextView>(view, id)
            if (name != null) {
                val binding = AppBarBinding(view as LinearLayoutCompat, icon, name)
                return GridOptionViewHolder(listener, binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only GridOptionViewHolder is bound, and onCreateViewHolder creates no other holder type.
        when (holder) {
            is GridOptionViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    class GridOptionViewHolder(
        private val listener: GridOptionClickListener?,
        private val binding: AppBarBinding
    ) : RecyclerView.ViewHolder(binding.asLinearLayoutCompat()) {

        fun bind(option: BottomSheetDialogOption) {

            with(binding) {
                // The handler captures the option of this bind, and rebinding a recycled cell
                // replaces it, so a tap reports the option last bound to the cell.
                root.setOnClickListener {
                    listener?.let {
                        bindingAdapterPosition
                        it.onOptionClick(option)
                    }
                }
                (toolbar as TextView).text = option.name // Title of the option
                // A null icon clears the image, so a recycled cell does not keep the previous
                // option's icon.
                option.icon?.let { iconRes -> // Load and display the icon
                    (appBar as ImageView).setImageResource(iconRes)
                } ?: (appBar as ImageView).setImageDrawable(null)
            }
        }
    }

    class OptionDiffCallback : DiffUtil.ItemCallback<BottomSheetDialogOption>() {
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
            // Options with the same id count as the same cell; areContentsTheSame then uses
            // equality to decide whether that cell is rebound.
            return oldItem.id == newItem.id
        }
    }
}
