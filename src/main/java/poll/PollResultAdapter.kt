/*
 * Binds each PollResult into an item_poll_result row with a description, a progress bar filled to
 * its percent and a text label. ListAdapter diffs submitted lists through PollDiffCallback, first
 * by id and then by equality. Rows accept taps only while hasVote is not true, and a tap sends the
 * row's current adapter position to OptionSelectionListener.
 */
package poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.PollResult

/**
 * Rows of a poll: each option with its share of the votes. Until the user has voted, a tap on
 * an option reports its position as the vote.
 */
class PollResultAdapter(
    private val listener: OptionSelectionListener,
    private val hasVote: Boolean?
) : ListAdapter<PollResult, PollResultAdapter.PollViewHolder>(PollDiffCallback()) {

    interface OptionSelectionListener {
        fun onOptionSelected(index: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder =
        PollViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_poll_result, parent, false))

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        val result = getItem(position)
        holder.description.text = result.description
        // A null percent shows an empty bar and "0%". A label, when present, replaces the computed
        // percent text.
        holder.percent.progress = result.percent ?: 0
        holder.percentText.text = result.label ?: "${result.percent ?: 0}%"
        // A null hasVote counts as not voted, so taps stay on. Passing null clears any listener a
        // recycled holder still carries.
        holder.itemView.setOnClickListener(
            if (hasVote == true) null
            else View.OnClickListener { listener.onOptionSelected(holder.bindingAdapterPosition) }
        )
    }

    class PollViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = ViewCompat.requireViewById(view, R.id.pollDescription)
        val percent: ProgressBar = ViewCompat.requireViewById(view, R.id.pollPercent)
        val percentText: TextView = ViewCompat.requireViewById(view, R.id.pollPercentText)
    }

    class PollDiffCallback : DiffUtil.ItemCallback<PollResult>() {
        override fun areItemsTheSame(oldItem: PollResult, newItem: PollResult) = oldItem.id == newItem.id
        /**
         * Uses PollResult's equals, so any changed field redraws the row.
         */
        override fun areContentsTheSame(oldItem: PollResult, newItem: PollResult) = oldItem == newItem
    }
}
