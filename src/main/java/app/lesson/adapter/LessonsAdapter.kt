/*
 * Shows lessons in a RecyclerView through ListAdapter, which diffs each submitted list with
 * LessonDiffCallback. onBindViewHolder passes each lesson and loadingLessonId to
 * LessonViewHolder.bind, which fills the row and routes clicks to the optional LessonListener. A
 * row leaves the list only when removeLesson submits a shortened copy, and the listener is then
 * told whether the list is empty.
 */
package app.lesson.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.MediaUtils
import com.garreno.app.databinding.ItemMyListLessonBinding
import com.garreno.persistence.model.Lesson
import common.ViewFinder

class LessonsAdapter(private val listener: LessonListener?) :
    ListAdapter<Lesson, RecyclerView.ViewHolder>(LessonDiffCallback()) {

    /**
     * Every callback is skipped when the adapter was built with a null listener.
     */
    interface LessonListener {
        fun onRemoveClick(lessonId: Int)
        fun onLessonClick(lesson: Lesson)
        fun onListEmptyChanged(empty: Boolean)
    }

    /**
     * Lesson id, as text, whose row shows the loading view in place of the remove button; null
     * matches no row.
     */
    private var loadingLessonId: String? = null

    class LessonViewHolder(
        private val listener: LessonListener?, private val binding: ItemMyListLessonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: Lesson, loadingLessonId: String?) {
            binding.apply {
                // Hidden only on the first row: position 0 gives GONE, and position 1 or later
                // gives VISIBLE.
                friendItemId.visibility =
                    if (bindingAdapterPosition > 0)
                        View.VISIBLE else View.GONE

                // Lesson description
                friendName.text = item.name
                friendImage.setImageResource(ViewFinder.getLessonIcon(item, false))

                // Lesson duration setup
                val durationInMin = item.getDurationInMin()
                val lessonTypeText = item.getLessonType()
                // An empty duration shows the type text alone, with no trailing dash.
                friendStatus.text = if (durationInMin.isNotEmpty())
                    lessonTypeText + " - " + durationInMin else lessonTypeText

                // Lesson Track state
                progressSeen.apply {
                    // A null percentage counts as 0, and 0 hides the bar.
                    val trackPercentage = item.percent_seen ?: 0
                    visibility = if (trackPercentage > 0) View.VISIBLE else View.GONE
                    progress = trackPercentage
                }

                // Lesson thumbnail setup
                if (item.thumb.isNullOrEmpty()) {
                    card.visibility = View.GONE
                } else {
                    card.visibility = View.VISIBLE
                    MediaUtils.loadImageUrl(lessonImg, item.thumb.toString(), null, 2131231219, false, 250)
                }

                root.setOnClickListener { listener?.onLessonClick(item) }
                removeBtn.apply {
                    // A lesson with a null id ignores the click instead of reporting a removal.
                    setOnClickListener { listener?.onRemoveClick(item.id?.let { it } ?: return@setOnClickListener) }

                    // Exactly one of the spinner and the remove button is visible on each row.
                    val isLessonLoading = item.id.toString() == loadingLessonId
                    loading.visibility = if (isLessonLoading) View.VISIBLE else View.GONE
                    visibility = if (!isLessonLoading) View.VISIBLE else View.GONE
                }

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is LessonViewHolder) {
            holder.bind(getItem(position), loadingLessonId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMyListLessonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LessonViewHolder(listener, binding)
    }

    class LessonDiffCallback : DiffUtil.ItemCallback<Lesson>() {
        override fun areItemsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
            // Rows are matched by id, so an edited lesson is treated as a changed row, not a
            // removal plus an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
            return oldItem == newItem
        }
    }

    fun removeLesson(lessonId: Int) {
        // currentList is read-only, so the removal is made on a copy that is then submitted.
        val newList = currentList.toMutableList()
        val removePosition = newList.indexOfFirst { it.id == lessonId }
        // An unknown id leaves the list as it is and sends no emptiness callback.
        if (removePosition != -1) {
            newList.removeAt(removePosition)
            submitList(newList)
            listener?.onListEmptyChanged(newList.isEmpty())
        }
    }
}
