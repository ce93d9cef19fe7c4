/*
 * Shows a list whose items are MainMenuAdapter instances: each card's inner menuList is driven by
 * that adapter. Items are diffed by reference, so only a different adapter instance counts as a
 * change.
 */
package wrappers

import adapters.MainMenuAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.databinding.ItemProfileMenuCardBinding

/** Shows each given menu adapter as a card holding its own list. */
class MainMenuAdapterWrapper :
    ListAdapter<MainMenuAdapter, MainMenuAdapterWrapper.CardViewHolder>(AdapterDiffCallback()) {

    /**
     * The id is derived from the position: position 2 gives 4002. Reordering the items changes
     * their ids.
     */
    override fun getItemId(position: Int): Long = 4000L + position

    /**
     * The one layout resource doubles as the only view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_profile_menu_card

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(ItemProfileMenuCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Each bind attaches the item's adapter to the card's own list.
        holder.binding.menuList.adapter = getItem(position)
    }

    class CardViewHolder(val binding: ItemProfileMenuCardBinding) : RecyclerView.ViewHolder(binding.root)

    class AdapterDiffCallback : DiffUtil.ItemCallback<MainMenuAdapter>() {
        /**
         * The same instance counts as the same item with unchanged content; a new instance, even
         * with equal rows, is rebound.
         */
        override fun areItemsTheSame(oldItem: MainMenuAdapter, newItem: MainMenuAdapter) = oldItem === newItem
        override fun areContentsTheSame(oldItem: MainMenuAdapter, newItem: MainMenuAdapter) = oldItem === newItem
    }
}
