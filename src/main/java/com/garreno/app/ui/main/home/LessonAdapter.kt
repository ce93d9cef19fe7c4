/*
 * Shows lessons as profile cards in a RecyclerView, using ListAdapter diffing. LessonDiffCallback
 * matches rows by id and compares their content with equals. Each holder sizes its card from the
 * adapter's itemWidth divided by a dimen factor, then fills text, colours, progress and icons from
 * the lesson. Clicks go to an optional LessonClickListener. Every row has one view type, and only
 * LessonViewHolder is bound.
 */
package com.garreno.app.ui.main.home

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProfileCardBinding
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import helpers.ViewFinder
import kotlin.math.roundToInt

class LessonAdapter(private val listener: LessonClickListener?, itemWidth: Int) :
        ListAdapter<Lesson, RecyclerView.ViewHolder>(LessonDiffCallback()) {

    companion object {
        private const val DEFAULT_TYPE = 0
    }


    /**
     * This is set once in init; the private setter keeps outside code from changing it.
     */
    var itemWidth = 0
        private set


    init {
        this.itemWidth = itemWidth
    }

    /**
     * Example: lesson id 12 gives 4012. A null id maps to 4000, so lessons without an id share one
     * item id.
     */
    override fun getItemId(position: Int): Long {
        val item = currentList[position]
        // Offset keeps lesson ids apart from product ids
        return ((item.id ?: 0) + 4000).toLong()
    }

    /**
     * The layout resource id doubles as the view type; onCreateViewHolder ignores it.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_profile_card
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LessonViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProfileCardBinding.inflate(
            android.view.LayoutInflater.from(parent.context),
            parent
        )
        return LessonViewHolder(listener, binding)
    }


    inner class LessonViewHolder(
        private val listener: LessonClickListener?,
        private val binding: ItemProfileCardBinding
    ) :
            RecyclerView.ViewHolder(binding.root) {

        fun handleClick(lesson: Lesson) {
            listener?.let {
                val position = bindingAdapterPosition
                it.onLessonClick(lesson)
            }
        }

        /**
         * Runs on every rebind of a recycled row, so each visual property is set on both branches
         * to overwrite the previous lesson's state.
         */
        fun bind(lesson: Lesson) = binding.run {
            root.setOnClickListener { handleClick(lesson) }

            // Example: an itemWidth of 900 with a factor of 2.5 gives a 360-pixel card.
            val width = itemWidth / ResourcesCompat.getFloat(itemView.context.resources, R.dimen.lesson)
            val params = card.layoutParams as ConstraintLayout.LayoutParams
            params.width = width.roundToInt()
            card.layoutParams = params


            // Posted to the card's queue, so the watermark is applied after this bind returns and
            // the width change has been requested.
            card.post {
                MediaUtils.setWatermarkIfNeeded(binding,lesson)
            }


            val lessonName = lesson.name
            subtitle.text = lessonName


            val duration = lesson.getDurationInMin()
            var lessonType = lesson.getLessonType()
            // Example: a type "Video" with duration "5 min" shows "Video - 5 min"; an empty
            // duration leaves just the type.
            lessonType = if (duration.isNotEmpty()) {
                "$lessonType - $duration"
            } else {
               lessonType
            }
            titleText.text = lessonType

            // Waiting lessons get gray_A26 on both lines. Otherwise the subtitle is gray_68E and
            // the title is primaryLight.
            subtitle.setTextColor(
                ContextCompat.getColor(
                    root.context, if (lesson.isWaiting()) R.color.gray_A26 else R.color.gray_68E
                )
            )

            titleText.setTextColor(
                ContextCompat.getColor(
                    root.context, if (!lesson.isWaiting()) R.color.primaryLight else R.color.gray_A26
                )
            )


            // A null percent counts as 0, which hides the bar.
            val progress = lesson.percent_seen ?: 0
            progressSeen.apply {
                visibility = if (progress > 0) View.VISIBLE else View.GONE
                this.progress = progress
            }

            // Visibility comes from ViewFinder, while the image depends only on the action type.
            // "WAITING" gives the waiting-list watermark; any other or null type gives the hold
            // one.
            statusIcon.apply {
                visibility =
                        if (ViewFinder.isStatusVisible(lesson))
                            View.VISIBLE
                        else View.GONE
                setImageResource(
                    if (lesson.action?.type == "WAITING")
                        R.drawable.ic_watermark_waiting_list
                    else R.drawable.ic_watermark_hold
                )

            }
            // Only an explicit true shows the check; null or false hides it.
            checkIcon.visibility = if (lesson.lesson_seen == true) View.VISIBLE else View.GONE
        }
    }


    /**
     * Rows match by id and are redrawn when equals differs. Two lessons with null ids count as the
     * same item.
     */
    class LessonDiffCallback : DiffUtil.ItemCallback<Lesson>() {
        override fun areItemsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
            return oldItem == newItem
        }
    }

    interface LessonClickListener {
        fun onLessonClick(lesson: Lesson)
    }
}
