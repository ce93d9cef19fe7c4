/*
 * Shows a question's answers as cards whose look depends on two fields, selected and
 * explanationVisible. The owner sets these fields and then notifies the affected rows, and bind
 * reads them. The adapter never changes the selection itself: a click only reports the tapped
 * answer to the listener. The owner decides whether to update selected and which positions to
 * redraw.
 */
package com.garreno.app.ui.lesson.quiz.question

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.Answer
import databinding.ItemAnswerBinding
import app.ui.helpers.MediaUtils

class AnswerAdapter(
    private val listener: AnswerSelectListener?,
    private var list: ArrayList<Answer>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AnswerSelectListener {
        fun onAnswerSelected(item: Answer)
    }

    /**
     * Matched against each row by id, not by object identity, so an equal copy of an answer still
     * counts as selected.
     */
    var selected: Answer? = null
    /**
     * Only the selected card reacts to this flag; unselected cards look the same either way.
     */
    var explanationVisible = false

    override fun getItemCount(): Int  = list.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AnswerViewHolder
        viewHolder.bind(list[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemAnswerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder is an inner class, so every bind reads the adapter's current selected and
        // explanationVisible values.
        return AnswerViewHolder(listener, binding)
    }

    inner class AnswerViewHolder(
        private val listener: AnswerSelectListener?,
        private val binding: ItemAnswerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(answer: Answer) {
            // The listener is set again on each bind, so a recycled holder reports the answer it
            // now shows rather than an earlier one.
            itemView.setOnClickListener {
                listener?.onAnswerSelected(answer)
            }
            // A card has three looks. Unselected gets no stroke and a neutral letter. Selected
            // before the reveal gets a 2dp dark stroke. Selected after the reveal turns green when
            // right_answer is true and red otherwise, which includes null.
            if (selected?.id == answer.id) {
                binding.card.strokeWidth = MediaUtils.dpToPx(2)
                if (explanationVisible) {
                    // The explanation appears only when its text is non-empty, even after the
                    // reveal.
                    binding.explanationText.isVisible = !answer.explanation.isNullOrEmpty()
                    if (answer.right_answer == true) {
                        binding.card.strokeColor = getColor(binding.card.context, R.color.green)
                        binding.letter.setTextColor(getColor(binding.card.context, R.color.green))
                        binding.explanationText.setTextColor(getColor(binding.card.context, R.color.green))
                    } else {
                        binding.card.strokeColor = getColor(binding.card.context, R.color.red)
                        binding.letter.setTextColor(getColor(binding.card.context, R.color.red))
                        binding.explanationText.setTextColor(getColor(binding.card.context, R.color.red))
                    }
                } else {
                    binding.card.strokeColor = getColor(binding.card.context, R.color.stroke_dark)
                    binding.letter.setTextColor(getColor(binding.card.context, R.color.stroke_dark))
                    binding.explanationText.isVisible = false
                }
            } else {
                // Recycled holders may carry a selected look, so this branch resets the stroke
                // width and hides the explanation.
                binding.card.strokeWidth = MediaUtils.dpToPx(0)
                binding.explanationText.isVisible = false
                binding.letter.setTextColor(getColor(binding.card.context, R.color.base_color_5))
            }
            // Texts are set in every state, so recycling never leaves another answer's text
            // behind.
            binding.explanationText.text = answer.explanation
            binding.text.text = answer.text
            binding.letter.text = answer.letter
        }
    }
}
