/*
 * Lists server-defined buttons as rows in the same item_profile_menu layout that MainMenuAdapter
 * uses, and reports taps to the listener. Item ids come from positions placed past
 * MainMenuAdapter's range, and diffs match buttons by title.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.databinding.ItemProfileMenuBinding
import com.garreno.persistence.model.CustomButton

/** The server's profile buttons, under the fixed menu; a tap reports the button to the listener. */
class CustomButtonsMenuAdapter(private val listener: Listener) :
    ListAdapter<CustomButton, CustomButtonsMenuAdapter.ButtonViewHolder>(ButtonDiffCallback()) {

    interface Listener {
        fun onCustomButtonClick(customButton: CustomButton)
    }

    /** Offset by 6000 so the ids never meet those of the fixed entries. */
    override fun getItemId(position: Int): Long = 6000L + position

    /**
     * Returns the layout id as the view type, the same value that MainMenuAdapter returns, so both
     * kinds of row share one view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_profile_menu

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ButtonViewHolder(ItemProfileMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) = holder.bind(getItem(position))

    /**
     * Inner, so that bind can reach the adapter's listener.
     */
    inner class ButtonViewHolder(private val binding: ItemProfileMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(button: CustomButton) {
            // The icon is hidden on every bind, since a custom button supplies only a title.
            binding.icon.visibility = View.GONE
            binding.title.text = button.title
            // Set on each bind, so a recycled row reports the button it now shows.
            binding.root.setOnClickListener { listener.onCustomButtonClick(button) }
        }
    }

    class ButtonDiffCallback : DiffUtil.ItemCallback<CustomButton>() {
        /**
         * Buttons match by title, so two buttons with the same title count as one item. A renamed
         * button is removed and inserted again instead of being changed in place.
         */
        override fun areItemsTheSame(oldItem: CustomButton, newItem: CustomButton) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: CustomButton, newItem: CustomButton) = oldItem == newItem
    }
}
