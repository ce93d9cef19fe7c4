/*
 * Shows a module's lessons as RecyclerView rows, each bound from a Lesson plus the DownloadItem
 * that the listener looks up for it. onBindViewHolder asks LessonActionListener.findDownloadItem
 * for that record, then bindItems sets text, colours, icons and progress from both, and routes
 * clicks back to the same listener together with the adapter's product and module. A
 * download_status of 0 or 1 counts as running: it shows the spinner, hides the download button
 * while keeping its space, and blocks row taps. notifyLessonChanged redraws a single row found by
 * lesson id.
 */
package com.garreno.app.ui.main.product_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import auth.FeatureFlags
import auth.SessionStore
import com.garreno.app.R
import com.garreno.app.databinding.ItemLessonBinding
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Product
import helpers.ViewFinder
import app.ui.helpers.MediaUtils
import timber.log.Timber
/**
 * A null lessons list gives zero rows, and every lookup below falls back to an empty or -1 result.
 */
class LessonAdapter(
    context: Context?,
    val lessons: ArrayList<Lesson>?,
    val listener: LessonActionListener?,
    val product: Product,
    val module: Module,
    val accessManager: FeatureFlags,
    sessionManager: SessionStore
) :
    RecyclerView.Adapter<LessonAdapter.LessonViewHolder>() {

    companion object {
        /**
         * The layout resource id serves as the only view type, so onCreateViewHolder ignores
         * viewType.
         */
        val TYPE_LESSON = R.layout.detail
    }

    /**
     * Linear search by id; an id not in the list, or a null list, gives -1 and nothing is redrawn.
     */
    fun notifyLessonChanged(lessonId: Int?) {
        val position = lessons?.indexOfFirst { it.id == lessonId } ?: -1
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    val moduleId
        get() = module.id

    override fun getItemCount() = lessons?.size ?: 0

    /**
     * Offsets the lesson id by 2000, so lesson 15 gets id 2015 and a lesson without an id gets
     * 2000.
     */
    override fun getItemId(position: Int): Long =
        (2000 + (lessons?.get(position)?.id ?: 0)).toLong()

    override fun getItemViewType(position: Int): Int {
        return TYPE_LESSON
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        val lesson = lessons?.get(position)
        holder.bindItems(lesson, listener?.findDownloadItem(lesson))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        return LessonViewHolder(
            ItemLessonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onViewRecycled(holder: LessonViewHolder) {
        if (Timber.treeCount() > 0) Timber.d("lesson recycled")
        super.onViewRecycled(holder)
    }

    inner class LessonViewHolder(private val binding: ItemLessonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItems(lesson: Lesson?, item: DownloadItem?) {
            lesson ?: return
            // The tag holds the position at bind time and is not updated when rows move without a
            // rebind.
            binding.root.tag = bindingAdapterPosition
            // The last row uses the background with the rounded bottom
            binding.root.setBackgroundResource(
                if (bindingAdapterPosition < (this@LessonAdapter.lessons?.size
                        ?: 0) - 1
                ) R.drawable.rv_full_channel else R.drawable.rv_full_bottom_channel
            )
            // With three lessons, positions 0 and 1 get rv_full_channel and 2 gets the bottom
            // background, and only position 0 hides its divider.
            binding.divider.isVisible = bindingAdapterPosition > 0

            binding.subtitleText.text = lesson.name

            // A null or empty thumb hides the whole image card instead of showing a placeholder.
            if (lesson.thumb.isNullOrEmpty()) {
                binding.card.isVisible = false
            } else {
                binding.card.isVisible = true
                MediaUtils.loadImageUrl(binding.lessonImg, lesson.thumb.toString(), placeHolderImage = 2131231219)
            }

            binding.subtitleText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (lesson.isWaiting()) R.color.subtitle else R.color.ic_monetization_grey
                )
            )

            binding.statusIcon.isVisible = ViewFinder.shouldShowStatusIcon(lesson)
            binding.statusIcon.setImageResource(
                if (lesson.action?.type == "WAITING")
                    R.drawable.ic_bookmark_lesson else R.drawable.ic_check_small
            )

            binding.frame.isVisible = lesson.hasDownload()

            // The download button keeps its space while a download is running
            binding.iconRight.visibility =
                if (accessManager.getSession().isAuthenticated() && !lesson.isQuiz()) {
                    // Quizzes and sessions that are not authenticated never show the button,
                    // whatever the download state.
                    when {
                        // No record, or status -1, leaves the button tappable to start a download.
                        item == null || item.download_status == -1 -> View.VISIBLE
                        item.download_status == 1 || item.download_status == 0 -> View.INVISIBLE
                        else -> View.GONE
                    }
                } else {
                    View.GONE
                }

            binding.loading.isVisible = item != null && (item.download_status == 1
                    || item.download_status == 0)
            // Status 3 shows iconLeft, whose tap hands the item to onDownloadClick.
            binding.iconLeft.isVisible = item != null && item.download_status == 3

            binding.closeIcon.setImageResource(
                ViewFinder.statusIconRes(
                    lesson,
                    lesson.action?.type == "WAITING"
                )
            )

            val duration = lesson.getDurationInMin()

            var details = lesson.getLessonType()

            // A type "A" with duration "B" reads "A - B"; an empty duration leaves the type alone.
            if (duration.isNotEmpty()) {
                details = "$details - $duration"
            }

            val rating = lesson.ratingAvg

            if (rating != null && accessManager.isShowRatings()) {
                binding.txtLessonRatingAvg.isVisible = true
                // Shows the decimal with a comma, so 4.5 reads "4,5".
                binding.txtLessonRatingAvg.text = rating.toString().replace(".", ",")
                binding.txtLessonRatingAvg.setCompoundDrawablesWithIntrinsicBounds(
                    if (lesson.isWaiting()) R.drawable.ic_star_white else R.drawable.star,
                    0,
                    0,
                    0
                )
                binding.txtLessonRatingAvg.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (lesson.isWaiting()) R.color.subtitle else R.color.cardview_dark_background
                    )
                )
            } else {
                binding.txtLessonRatingAvg.isVisible = false
            }

            binding.titleText.text = details
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (lesson.isWaiting()) R.color.subtitle else R.color.cardview_dark_background
                )
            )
            // A null percent_seen counts as 0, which hides the bar.
            val percent = lesson.percent_seen ?: 0
            binding.progressSeen.isVisible = percent > 0

            binding.progressSeen.progress = percent

            binding.root.setOnClickListener {
                // A null item passes this check, because null differs from both 0 and 1.
                if (item?.download_status != 1 && item?.download_status != 0) {
                    listener?.navigateToDetailDestination(lesson, module, product)
                }
            }
            binding.iconRight.setOnClickListener {
                // Taps are ignored while the spinner is shown.
                if (binding.loading.visibility != View.VISIBLE) {
                    listener?.onLessonClick(lesson, product, module)
                }
            }
            binding.iconLeft.setOnClickListener {
                // Nothing happens when the lesson has no download record.
                item?.let { listener?.onDownloadClick(it) }
            }
        }
    }

    interface LessonActionListener {
        fun onLessonClick(lesson: Lesson, product: Product, module: Module)
        fun navigateToDetailDestination(lesson: Lesson, module: Module, product: Product)
        fun onDownloadClick(item: DownloadItem?)
        fun findDownloadItem(lesson: Lesson?): DownloadItem?
    }
}
