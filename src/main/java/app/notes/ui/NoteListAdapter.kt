/*
 * Shows Note records as clickable cards in a RecyclerView. When a new list is submitted,
 * NoteDiffCallback decides which rows changed. onCreateViewHolder inflates the card layout, checks
 * each required child in a fixed order, and wraps the found views in a CardItemBinding3 held by
 * NoteViewHolder. onBindViewHolder passes the note at the position to bind, which fills the texts,
 * loads the image and connects the click to the constructor's callback. A missing child stops
 * holder creation with an exception that names it.
 */
package app.notes.ui

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding3
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.persistence.model.Note
import com.google.android.material.card.MaterialCardView

/**
 * Each holder's click listener calls the callback this adapter holds.
 */
class NoteListAdapter(private var onNoteClick: Function1<Note, Unit>) : ListAdapter<Note, RecyclerView.ViewHolder>(NoteDiffCallback()) {

    /**
     * Rows match by id. Contents count as unchanged only while every field is equal.
     */
    class NoteDiffCallback : DiffUtil.ItemCallback<Note>() {
        override fun areItemsTheSame(oldItem: Note, newItem: Note): Boolean = oldItem.id == newItem.id
        /**
         * DiffUtil asks this only for pairs whose ids already matched, so a changed field rebinds
         * the existing row instead of replacing it.
         */
        override fun areContentsTheSame(oldItem: Note, newItem: Note): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558671, parent, false)
        // Id of the first required child view that is missing
        var missingId = 2131362360
        // Each lookup searches the inflated view's descendants; a view of another type fails the
        // cast with ClassCastException instead of being treated as missing.
        val card = ViewBindings.findChildViewById(view, 2131362360) as MaterialCardView?
        if (card != null) {
            missingId = 2131362427
            val image = ViewBindings.findChildViewById(view, 2131362427) as ImageView?
            if (image != null) {
                missingId = 2131362428
                val firstText = ViewBindings.findChildViewById(view, 2131362428) as TextView?
                if (firstText != null) {
                    missingId = 2131362429
                    val secondText = ViewBindings.findChildViewById(view, 2131362429) as TextView?
                    if (secondText != null) {
                        missingId = 2131362599
                        val thirdText = ViewBindings.findChildViewById(view, 2131362599) as TextView?
                        if (thirdText != null) {
                            missingId = 2131362695
                            val progress = ViewBindings.findChildViewById(view, 2131362695) as ProgressBar?
                            if (progress != null) {
                                missingId = 2131362747
                                // This child and the LinearLayout below are only checked for
                                // presence and are not passed to the binding.
                                if ((ViewBindings.findChildViewById(view, 2131362747) as FrameLayout?) != null) {
                                    missingId = 2131362809
                                    val marker = ViewBindings.findChildViewById<View>(view, 2131362809)
                                    if (marker != null) {
                                        missingId = 2131362868
                                        val secondImage = ViewBindings.findChildViewById(view, 2131362868) as ImageView?
                                        if (secondImage != null) {
                                            missingId = 2131362884
                                            if ((ViewBindings.findChildViewById(view, 2131362884) as LinearLayout?) != null) {
                                                missingId = 2131362936
                                                val lastText = ViewBindings.findChildViewById(view, 2131362936) as TextView?
                                                if (lastText != null) {
                                                    // The root must be a ConstraintLayout; the nine
                                                    // views found above go into the binding, which the
                                                    // new holder keeps.
                                                    val binding = CardItemBinding3(view as ConstraintLayout, card, image, firstText,
                                                            secondText, thirdText, progress, marker, secondImage, lastText)
                                                    return NoteViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that lookup's id, e.g. a
        // present card but absent image leaves the second id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns NoteViewHolder, so this check passes for every holder
        // this adapter creates.
        if (holder is NoteViewHolder) {
            holder.bind(getItem(position))
        }
    }

    inner class NoteViewHolder(private val binding: CardItemBinding3) : RecyclerView.ViewHolder(binding.constraintRoot) {
        fun bind(note: Note) {
            with(binding) {
                // Shown for every row except the first: position 0 hides it, position 3 shows it,
                // and NO_POSITION (-1) also hides it.
                overlay.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
                count.text = note.lesson_name
                name.text = note.product_name
                (extraView as TextView).text = note.annotation
                (actionView as TextView).text = note.ago

                // The thumb is turned into text through a string template before being passed to
                // MediaUtils with the placeholder drawable.
                MediaUtils.loadImageUrl(icon, "${note.lesson_thumb}", placeHolderImage = R.drawable.placeholder)

                // Set again on every bind, replacing the earlier listener, so a recycled holder
                // reports the note it now shows.
                binding.constraintRoot.setOnClickListener {
                    onNoteClick.invoke(note)
                }
            }
        }
    }


}
