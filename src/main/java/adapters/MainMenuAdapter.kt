/*
 * Shows the fixed profile entries in the item_profile_menu layout and reports taps to the
 * listener. Each entry's id comes from its enum ordinal, placed below the custom buttons' range,
 * and diffs compare entries by equality.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.databinding.ItemProfileMenuBinding
import com.garreno.app.ui.main.profile.model.ProfileMenuItem

/** The profile's fixed menu entries; a tap reports the entry to the listener. */
class MainMenuAdapter(private val listener: Listener) :
    ListAdapter<ProfileMenuItem, MainMenuAdapter.MenuItemViewHolder>(MenuItemDiffCallback()) {

    interface Listener {
        fun onProfileMenuItemSelected(menuItem: ProfileMenuItem)
    }

    /** Offset by 5000 so the ids never meet those of the custom buttons. */
    override fun getItemId(position: Int): Long = 5000L + getItem(position).ordinal

    /**
     * Uses the layout id as the view type, the same value as CustomButtonsMenuAdapter, so rows of
     * both adapters share one type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_profile_menu

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MenuItemViewHolder(ItemProfileMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) = holder.bind(getItem(position))

    inner class MenuItemViewHolder(private val binding: ItemProfileMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ProfileMenuItem) {
            // The entry supplies a drawable resource id, which is set with setImageResource. Each
            // bind sets both icon and title again.
            binding.icon.setImageResource(item.icon)
            binding.title.setText(item.title)
            binding.root.setOnClickListener { listener.onProfileMenuItemSelected(item) }
        }
    }

    class MenuItemDiffCallback : DiffUtil.ItemCallback<ProfileMenuItem>() {
        /**
         * Both checks are plain equality, so a matched entry is never redrawn by diffing. For
         * example, going from [A, B] to [B] only removes A.
         */
        override fun areItemsTheSame(oldItem: ProfileMenuItem, newItem: ProfileMenuItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ProfileMenuItem, newItem: ProfileMenuItem) = oldItem == newItem
    }
}
