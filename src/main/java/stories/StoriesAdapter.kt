/*
 * Shows story groups in a RecyclerView, optionally preceded by an add-story tile. When
 * showAddButton is set, submitStories prepends a placeholder Stories item, which shifts adapter
 * positions by one. Binding removes that offset and indexes into the items that have a non-null
 * id. Clicks go to the OnStoryActionListener, and a group click passes both the position and the
 * whole group list. DiffUtil matches items by id and then compares their contents.
 */
package stories

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.IncludedRowBinding
import app.binding.VariantBinding
import app.ui.dispatch.ClickHandler
import app.ui.helpers.MediaUtils
import com.garreno.app.ui.stories.model.Stories
import com.google.android.material.imageview.ShapeableImageView

class StoriesAdapter(
    private val listener: OnStoryActionListener?,
    private val showAddButton: Boolean
) : ListAdapter<Stories, RecyclerView.ViewHolder>(StoriesDiffCallback()) {

    /**
     * Adds the view type constant to the item id, with a missing id counted as 0. So the add tile
     * gets 7000 and a group with id 5 gets 6005.
     */
    override fun getItemId(position: Int): Long {
        val type = getItemViewType(position)
        val id = getCurrentList()[position].id ?: 0
        return (type + id).toLong()
    }

    /**
     * Only position 0 can be the add tile, and only when the flag is set; every other position is
     * a group row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && showAddButton) ViewTypes.TYPE_ADD else ViewTypes.TYPE_GROUP
    }

    fun isShowingAddButton(): Boolean = showAddButton

    /**
     * The input must be non-null because the !! throws otherwise, and the placeholder has no id,
     * which the bind step relies on to drop it.
     */
    fun submitStories(storiesGroups: ArrayList<Stories>?) {
        val list = ArrayList<Stories>()
        if (showAddButton) {
            list.add(Stories())
        }
        list.addAll(storiesGroups!!)
        submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is StoryGroupViewHolder) {
            var position = pos
            if (showAddButton) position--
            val storiesGroups = getCurrentList().filterTo(ArrayList()) { it.id != null }
            holder.bind(position, storiesGroups)
        } else if (holder is AddStoryViewHolder) {
            holder.bind()
        }
    }

    /**
     * Any view type other than TYPE_GROUP inflates the add-tile layout. Each required child view
     * is looked up, and a missing one fails at once with a NullPointerException that names its
     * resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != ViewTypes.TYPE_GROUP) {
            val view = LayoutInflater.from(parent.context).inflate(2131558651, parent, false)
            val addIcon = ViewBindings.findChildViewById(view, 2131362358) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362358)
                )
            val binding = VariantBinding(2, addIcon, view as ConstraintLayout)
            return AddStoryViewHolder(listener, binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(2131558682, parent, false)
            // Id of the child view being looked up, reported if it is missing
            var missingId = 2131361972
            val ring = ViewBindings.findChildViewById(view, 2131361972) as FrameLayout?
            if (ring != null) {
                missingId = 2131362689
                val avatar = ViewBindings.findChildViewById(view, 2131362689) as ShapeableImageView?
                if (avatar != null) {
                    missingId = 2131362807
                    val progress = ViewBindings.findChildViewById(view, 2131362807) as ProgressBar?
                    if (progress != null) {
                        missingId = 2131362977
                        val name = ViewBindings.findChildViewById(view, 2131362977) as AppCompatTextView?
                        if (name != null) {
                            val binding = IncludedRowBinding(view as ConstraintLayout, ring, avatar, progress, name, 3)
                            return StoryGroupViewHolder(listener, binding)
                        }
                    }
                }
            }
            // Reached when any lookup in the chain returned null; missingId then holds the id of
            // the first view that was missing.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }

    /**
     * Callbacks for the two row kinds; the group click receives an index into the groups that have
     * an id, not the adapter position.
     */
    interface OnStoryActionListener {
        fun onStoryGroupClick(position: Int, storiesGroups: Array<Stories>)
        fun onAddStoryClick()
    }

    class StoryGroupViewHolder(
        private val listener: OnStoryActionListener?,
        private val binding: IncludedRowBinding
    ) : RecyclerView.ViewHolder(binding.asConstraint()) {

        /**
         * The click listener captures this bind's position and list, so a click uses the values
         * from the row's latest bind.
         */
        fun bind(position: Int, storiesGroups: ArrayList<Stories>) {
            binding.asConstraint().setOnClickListener(
                StoryGroupClickListener(binding, this, position, storiesGroups)
            )
            val story = storiesGroups[position]
            (binding.value as AppCompatTextView).setText(story.name)

            // Apply ring border based on viewed state
            (binding.icon as FrameLayout).setBackground(
                ContextCompat.getDrawable(binding.asConstraint().getContext(),
                    if (story.viewed == true) 2131231332
                    else 2131231331)
            )

            val imageUrl = story.image
            imageUrl?.let {
                MediaUtils.loadImageUrl(binding.label as ShapeableImageView, it, null, 2131231204, false, 250)
            }

            // An id of -1 shows the progress bar; any other id, or a null id, hides it.
            val isLoading = story.id != null && story.id == -1
            binding.preview.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
        }

        companion object {
            /**
             * Stops any ongoing scroll first so the list is at rest when the listener reacts, then
             * hands the groups over as a new array.
             */
            fun handleStoryGroupClick(
                binding: IncludedRowBinding,
                holder: StoryGroupViewHolder,
                position: Int,
                storiesGroups: List<Stories>
            ) {
                // The cast requires the row's root to be a direct child of the RecyclerView and
                // throws otherwise.
                val rv = binding.asConstraint().getParent() as RecyclerView
                rv.stopScroll()
                holder.listener?.onStoryGroupClick(position, storiesGroups.toTypedArray())
            }
        }
    }

    class AddStoryViewHolder(
        private val listener: OnStoryActionListener?,
        private val binding: VariantBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind() {
            binding.getRoot().setOnClickListener(ClickHandler(this, 20))
        }

        companion object {
            /**
             * Does nothing when there is no listener; the adapter position that is read is
             * discarded, so onAddStoryClick receives no position.
             */
            fun handleAddClick(holder: AddStoryViewHolder) {
                val listener = holder.listener
                if (listener != null) {
                    holder.getBindingAdapterPosition()
                    listener.onAddStoryClick()
                }
            }
        }
    }

    /**
     * Distinct values keep the two row kinds apart in view recycling and in the sum computed by
     * getItemId.
     */
    object ViewTypes {
        const val TYPE_ADD: Int = 7000
        const val TYPE_GROUP: Int = 6000
    }

    class StoriesDiffCallback : DiffUtil.ItemCallback<Stories>() {
        /**
         * Contents match when equals holds and the viewed flags also agree.
         */
        override fun areContentsTheSame(oldItem: Stories, newItem: Stories): Boolean {
            return oldItem == newItem && oldItem.viewed == newItem.viewed
        }

        /**
         * Items match by id alone, so the placeholder with a null id matches only another item
         * whose id is null.
         */
        override fun areItemsTheSame(oldItem: Stories, newItem: Stories): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
