/*
 * Binds a list of Module rows for the product detail screen and routes taps on them to a
 * ModuleClickListener. Rows show the name, tasks, a done icon and accordion styling. Row taps go
 * through ClickHandler with this adapter, which then calls onAccordionOpened or onAccordionClosed.
 * The trailing view calls the listener directly. ListAdapter with ModuleDiffCallback diffs each
 * submitted list against the current one.
 */
package com.garreno.app.ui.main.product_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import auth.FeatureFlags
import auth.SessionStore
import com.garreno.app.databinding.ItemModuleBinding
import com.garreno.app.R
import app.ui.dispatch.ClickHandler
import com.garreno.persistence.model.Module
import timber.log.Timber
/*
 * Class that provides the visual representation of a data item to the RecyclerView
 */
class ModuleAdapter(
    context: Context, listener: ProductDetailFragment, fragment: ProductDetailFragment,
    accessManager: FeatureFlags, sessionManager: SessionStore
) : ListAdapter<Module, RecyclerView.ViewHolder>(
    ModuleDiffCallback()
) {

    /**
     * onModuleClicked is reached when an accordion opens; onModuleActionClicked is reached from
     * the trailing view or when an accordion closes.
     */
    interface ModuleClickListener {
        fun onModuleClicked(chapter: Module)

        fun onModuleActionClicked(chapter: Module)
    }

    /**
     * The fragment passed as listener receives every callback.
     */
    val listener: ModuleClickListener = listener

    inner class ModuleViewHolder(private val binding: ItemModuleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(ClickHandler(this@ModuleAdapter, 16))
            binding.trailingView.setOnClickListener {
                // bindingAdapterPosition is -1 while the holder is unbound, for example during a
                // removal animation. Skipping that case avoids indexing currentList out of bounds.
                if (bindingAdapterPosition != -1) {
                    listener.onModuleActionClicked(currentList[bindingAdapterPosition])
                }
            }
        }

        fun bind(module: Module?) {
            if (module == null) return

            binding.detail.setText(module.name)
            binding.label.setText(module.tasks)

            // The checkmark appears only when all_tasks_closed is exactly true; null counts as not
            // closed.
            binding.label.setCompoundDrawablesWithIntrinsicBounds(
                if (module.all_tasks_closed == true) ContextCompat.getDrawable(
                    itemView.context, R.drawable.ic_done_outline_tiny
                ) else null, null, null, null
            )

            // Only an explicit false gets the collapsed arrow and background; true or null get the
            // expanded styling.
            if (module.accordion_open == false) {
                binding.leadingView.setImageResource(R.drawable.ic_right_open_arrow)
                binding.root.setBackgroundResource(R.drawable.wa_components_row_highlighted_background_collapsed)
            } else {
                binding.leadingView.setImageResource(R.drawable.ic_round_keyboard_arrow_right_24)
                binding.root.setBackgroundResource(R.drawable.wa_components_row_highlighted_background_expanded)
            }
        }
    }

    /**
     * Example: a module with id 5 yields 1005.
     */
    override fun getItemId(position: Int): Long {
        // A missing module or id still yields 1000
        val itemId = ((currentList[position]?.id ?: 0) + 1000).toLong()
        if (Timber.treeCount() > 0) Timber.d("item id = $itemId")
        return itemId
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /*
     * When data changes, this method creates or recycles view holders that
     * are used to display an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            ItemModuleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /*
      * Replaces the contents of a view (called by the layout manager).
      */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ModuleViewHolder) {
            holder.bind(currentList[position])
        }
    }

    /**
     * Every position returns the same type, so one holder kind is created; the layout id serves as
     * the type value.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_module
    }

    /**
     * Expects a non-empty list, since index 0 of an empty list throws.
     */
    fun getFirstModuleId(): Int? {
        return currentList[0]?.id
    }

    /** The modules shown; ProductDetailFragment gives each adapter a single one. */
    val modules: List<Module>
        get() = currentList

    /**
     * submitList computes the diff off the main thread, so currentList and modules may still hold
     * the old list right after this call.
     */
    fun submit(modules: List<Module>) = submitList(modules)

    /** Where ClickHandler's accordion toggle (kind 16, a tap on the row) reports. */
    val accordionListener get() = this

    /**
     * Opening reports onModuleClicked, while closing reports the same callback as the trailing
     * view.
     */
    fun onAccordionOpened(module: Module) = listener.onModuleClicked(module)

    fun onAccordionClosed(module: Module) = listener.onModuleActionClicked(module)

    /**
     * Rows count as the same item when ids match. They are redrawn only when Module's equals
     * reports a difference.
     */
    class ModuleDiffCallback : DiffUtil.ItemCallback<Module>() {
        override fun areItemsTheSame(
            oldItem: Module, newItem: Module
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Module, newItem: Module
        ): Boolean {
            return oldItem == newItem
        }
    }
}
