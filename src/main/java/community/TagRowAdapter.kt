/*
 * Shows each CommunityTagAdapter as one row holding its own horizontal RecyclerView. Every row
 * shares a single view type and a single id. One saved layout-manager state is shared by all rows.
 * A row stores it when its view is recycled, and every later bind restores it, so rows open at the
 * last scroll position saved.
 */
package community

import com.garreno.app.R

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding
import timber.log.Timber
class TagRowAdapter :
    ListAdapter<CommunityTagAdapter, RecyclerView.ViewHolder>(TagRowDiffCallback()) {

    /**
     * Every old item matches every new item and never counts as changed, so DiffUtil finds no
     * change between two lists of the same length and rebinds no rows.
     */
    class TagRowDiffCallback : DiffUtil.ItemCallback<CommunityTagAdapter>() {
        override fun areItemsTheSame(
            oldItem: CommunityTagAdapter,
            newItem: CommunityTagAdapter
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: CommunityTagAdapter,
            newItem: CommunityTagAdapter
        ): Boolean {
            return true
        }
    }

    // Used to save the last position that the user scrolled to
    private var savedScrollState: Parcelable? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view, parent, false)
            ?: throw NullPointerException("rootView")
        val recyclerView = view as RecyclerView
        return TagRowViewHolder(
                RecyclerBinding(recyclerView, recyclerView, 1))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is TagRowViewHolder -> {
                // bind gives the row a new layout manager, so the saved state must be restored
                // after bind. Restoring it before bind would leave it on the layout manager that
                // bind then replaces.
                holder.bind(getItem(position))

                // Restore the scroll position for each row
                if (savedScrollState != null) {
                    (holder.binding.recyclerView.layoutManager)
                            ?.onRestoreInstanceState(savedScrollState)
                    // The message is built only when Timber.treeCount() is positive.
                    if (Timber.treeCount() > 0) {
                        Timber.d("setting last scroll = $savedScrollState")
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is TagRowViewHolder -> {
                // The state is saved before super.onViewRecycled runs, while the layout manager
                // still holds the row's scroll position.
                savedScrollState = holder.binding.recyclerView.layoutManager?.onSaveInstanceState()
                if (Timber.treeCount() > 0) {
                    Timber.d("saving last scroll = $savedScrollState")
                }
            }
        }
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row returns the same view type, so onCreateViewHolder never needs to branch.
        return R.layout.recycler_view
    }

    // Same id for all the items
    override fun getItemId(position: Int): Long {
        return 1000L
    }


    class TagRowViewHolder(val binding: RecyclerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CommunityTagAdapter) {
            // Each bind creates a new horizontal, non-reversed layout manager, which starts at the
            // first item unless a state is restored afterwards.
            val manager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.apply {
                layoutManager = manager
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                // The row shows the given adapter directly, so the tags inside the row come from
                // that adapter's own list.
                adapter = item
            }
        }
    }
}
