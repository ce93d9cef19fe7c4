/*
 * Renders lesson detail rows. Each LessonDetailItem fills an inflated item binding with the
 * lesson's text, icon, rating and score, plus an action bar whose buttons depend on login state,
 * feature flags, attachments and download status. Button taps go to the optional listener and do
 * not change the adapter's own state. The owner reports favorite progress through
 * updateFavoriteState, which stores one adapter-wide state and rebinds the first row. The diff
 * callback matches rows by lesson id and redraws a row when its download status, seen flag, rating
 * or annotation changes.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem

import auth.FeatureFlags
import auth.SessionStore
import binding.LessonDetailItemBinding
import common.ViewFinder

/**
 * The flags, session and favoriteState are read each time a row binds, so changing them only shows
 * after a rebind. favoriteState is one value for the whole adapter, not one per item.
 */
class LessonDetailAdapter(
        private val listener: LessonDetailListener?,
        var accessManager: FeatureFlags,
        var sessionManager: SessionStore,
        var favoriteState: FavoriteRequestState
) : ListAdapter<LessonDetailItem, RecyclerView.ViewHolder>(LessonDetailDiffCallback()) {

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return LessonDetailViewHolder(
                listener,
                LessonDetailItemBinding
                        .inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LessonDetailViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * Hashes the lesson id into a Long. A row with no lesson or no id gets 0, and two different
     * ids can share a hash. This id matters only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return (currentList[position]).lesson?.id?.hashCode()?.toLong() ?: 0
    }

    /**
     * Only position 0 is rebound, so the favorite button updates only when the lesson row is first
     * in the list.
     */
    fun updateFavoriteState(newFavoriteState: FavoriteRequestState) {
        this.favoriteState = newFavoriteState

        notifyItemChanged(
                0
        )
    }

    /**
     * Because && binds tighter than ||, status 1 or 0 makes a lesson downloadable even when
     * hasDownload() is false. For example, status 1 with no download file gives true, so the
     * button stays visible while the progress shows. A missing download item or status -1 or 5
     * needs hasDownload(). A null lesson gives false.
     */
    fun isDownloadable(lessonDetailItem: LessonDetailItem) = lessonDetailItem.let { lessonUI ->
        lessonUI.lesson?.let { lesson ->

            val downloadItem = lessonDetailItem.downloadItem

            sessionManager.isAuthenticated()
                    && !lesson.isQuiz()
                    && (lesson.hasDownload()
                            && (downloadItem == null || (downloadItem!!.download_status == -1 || downloadItem!!.download_status == 5))
                            || (downloadItem != null && (downloadItem!!.download_status == 1))
                            || (downloadItem != null && (downloadItem!!.download_status == 0)))
        } ?: false
    }

    /**
     * Declared inner so it can read the adapter's session, flags, favoriteState and
     * isDownloadable.
     */
    inner class LessonDetailViewHolder(
            private val listener: LessonDetailListener?,
            private val binding: LessonDetailItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(lessonDetailItem: LessonDetailItem) {

            // A row without a lesson binds nothing and registers no click handlers.
            val lesson = lessonDetailItem.lesson ?: return

            binding.apply {

                lessonName.text = lesson.name

                lessonDescription.apply {
                    // Makes links inside the description text clickable.
                    movementMethod = LinkMovementMethod.getInstance()
                    val description = lesson.description
                    // A null or empty description hides both the text and its label.
                    val showDescription = description != null && description.isNotEmpty()
                    visibility = if (showDescription) View.VISIBLE else View.GONE
                    descriptionLabel.visibility = if (showDescription) View.VISIBLE else View.GONE
                    if (showDescription) text = description
                }

                val duration = lesson.getDurationInMin()
                // The duration is appended after " - " only when it is non-empty. Otherwise just
                // the type is shown.
                lessonType.text = if (duration?.isNotEmpty() == true) {
                    lesson.getLessonType() + " - " + duration
                } else lesson.getLessonType()

                lessonImage.setImageResource(ViewFinder.getLessonIcon(lesson, false))

                val ratingAvg = lessonDetailItem.lesson?.ratingAvg
                // The rating shows only when one exists and the ratings flag is on.
                if (ratingAvg != null && accessManager.isShowRatings()) {
                    txtRating.apply {
                        visibility = View.VISIBLE
                        // Writes the decimal with a comma, so 4.5 shows as "4,5".
                        text = ratingAvg.toString().replace(".", ",")
                    }
                }

                val gamificationInfo = lesson.scoreStr
                if (accessManager.isGamificationEnabled() && gamificationInfo != null) {
                    txtGamificationInfo.apply {
                        text = gamificationInfo
                        visibility = View.VISIBLE
                    }
                }

                val authenticated = sessionManager.isAuthenticated()
                val showMaterials = !lessonDetailItem.lesson?.attachments.isNullOrEmpty()

                layActions.apply {
                    // The action bar stays visible for a guest when the lesson has attachments, so
                    // the materials button can still be reached.
                    root.visibility = if (authenticated || showMaterials)
                        View.VISIBLE
                    else
                        View.GONE

                    btMaterials.visibility = if (showMaterials) View.VISIBLE else View.GONE
                }

                val showAuthenticalRows = if (authenticated) View.VISIBLE else View.GONE

                layActions.apply {
                    btAddToMyList.visibility = showAuthenticalRows
                    btRate.visibility = showAuthenticalRows
                    btNotebook.visibility = showAuthenticalRows
                    // Set here for every user. For logged-in users it is set again further down,
                    // together with the progress views.
                    btDownload.visibility = if (isDownloadable(
                                    lessonDetailItem
                            )
                    )
                        View.VISIBLE
                    else
                        View.GONE
                }

                bindFinishAndSeen(
                        lessonDetailItem
                                .lesson
                )

                if (authenticated) {
                    // The pink icon marks a lesson the user has already rated.
                    layActions.iconFive.setImageResource(if (lessonDetailItem.lesson?.rating == null) R.drawable.ic_emoticon_rating else R.drawable.ic_emoticon_rating_pink)

                    // While LOADING only the spinner shows. In either favorite state both the
                    // spinner and the add icon are hidden, and the check animation takes their
                    // place.
                    layActions.loading.visibility = if (favoriteState == FavoriteRequestState.LOADING) View.VISIBLE else View.GONE
                    layActions.imgAdd.visibility = if (favoriteState == FavoriteRequestState.NORMAL) View.VISIBLE else View.GONE

                    if (favoriteState == FavoriteRequestState.FAVORITE || favoriteState == FavoriteRequestState.INITIAL_FAVORITE) {
                        layActions.apply {
                            checkAnimation!!.visibility = View.VISIBLE
                            // INITIAL_FAVORITE jumps straight to the last frame, for a lesson that
                            // was already a favorite. FAVORITE replays the animation from frame 0.
                            // Old animator listeners are removed first so repeated binds do not
                            // add more.
                            if (favoriteState === FavoriteRequestState.INITIAL_FAVORITE) {

                                layActions.checkAnimation!!.progress = 1.0f
                            } else {
                                layActions.checkAnimation!!.progress = 0.0f
                                layActions.checkAnimation!!.removeAllAnimatorListeners()
                                layActions.checkAnimation!!.addAnimatorListener(FavoriteAnimatorListener(this@LessonDetailAdapter))
                                layActions.checkAnimation!!.playAnimation()
                            }
                        }
                    } else {
                        layActions.checkAnimation!!.visibility = View.GONE
                    }

                    layActions.iconFour.setImageResource(if (lessonDetailItem.lesson?.annotation == null) R.drawable.ic_edit_unfilled else R.drawable.ic_edit_filled)

                    layActions.btDownload.visibility = if (isDownloadable(lessonDetailItem)) View.VISIBLE else View.GONE
                    // The progress bar and the download icon swap places: one shows exactly when
                    // the other is hidden.
                    layActions.downloadProgress.visibility = if (isDownloading(lessonDetailItem)) View.VISIBLE else View.GONE
                    layActions.imgDownload.visibility = if (!isDownloading(lessonDetailItem)) View.VISIBLE else View.GONE
                }

                // Handlers are set again on every bind, so each one captures the item currently
                // bound.
                layActions.btDownload.setOnClickListener { _ ->
                    onDownloadButtonClick(lessonDetailItem, lessonDetailItem.lesson)
                }
                layActions.btNotebook.setOnClickListener { _ -> onNotebookClicked() }
                layActions.btFinish.setOnClickListener { _ -> onSeenClick(lessonDetailItem.lesson) }
                layActions.btAddToMyList.setOnClickListener { _ ->
                    onFavoriteClick(lessonDetailItem)
                }
                layActions.btMaterials.setOnClickListener { _ -> onMaterialsClick(lessonDetailItem.lesson) }
                layActions.btRate.setOnClickListener { _ -> onRateClicked(lessonDetailItem.lesson) }
            }
        }

        // region onClick Functions


        private fun onNotebookClicked() {
            listener?.onNotebookClick()
        }

        /**
         * Only an unseen lesson is handled. The views are updated from a copy that has the seen
         * flag set, so the adapter's list keeps the old lesson until a new list is submitted. The
         * listener then gets onLessonSeen, followed by onMarkAsSeen.
         */
        private fun onSeenClick(lesson: Lesson?) {

            lesson?.let { newLesson ->

                if (newLesson.lesson_seen != true) {
                    val shownItem = newLesson.copy(lesson_seen = true)

                    bindFinishAndSeen(shownItem)
                    binding.lessonImage.setImageResource(ViewFinder.getLessonIcon(shownItem, false))

                    listener?.onLessonSeen()
                    listener?.onMarkAsSeen()
                }
            }
        }

        private fun onRateClicked(lesson: Lesson?) {
            lesson?.let {
                listener?.onRateClick(it)
            }
        }

        private fun onMaterialsClick(lesson: Lesson?) {

            lesson?.let {
                listener?.openMaterials(it)
            }
        }

        /**
         * Taps are ignored while a download is in progress, so a second download is not requested.
         */
        private fun onDownloadButtonClick(lessonDetailItem: LessonDetailItem, lesson: Lesson?) {
            if (!isDownloading(lessonDetailItem)) {
                lesson?.run {
                    listener?.onDownloadClick(this)
                }
            }
        }

        private fun onFavoriteClick(lessonDetailItem: LessonDetailItem) {
            lessonDetailItem.lesson?.let { l ->
                l.id?.let {
                    // The tap sends the lesson id as a string. NORMAL adds the lesson to
                    // favorites, and either favorite state removes it. Taps during LOADING are
                    // dropped, and so are taps on a lesson with no id.
                    when (favoriteState) {
                        FavoriteRequestState.LOADING ->
                            // Loading - do nothing
                            return

                        FavoriteRequestState.NORMAL ->
                            listener?.addToFavorites(it.toString())

                        FavoriteRequestState.FAVORITE, FavoriteRequestState.INITIAL_FAVORITE ->
                            listener?.removeFromFavorites(it.toString())
                    }
                }
            }
        }

        // endregion


        private fun isDownloading(lessonDetailItem: LessonDetailItem): Boolean {
            // Status 0 or 1 counts as in progress. A missing download item counts as not
            // downloading.
            return lessonDetailItem.downloadItem?.download_status == 1
                    || lessonDetailItem.downloadItem?.download_status == 0
        }

        private fun bindFinishAndSeen(lesson: Lesson?) {
            // The finish button needs both the feature flag and a lesson. The icon shows as
            // checked only when lesson_seen is true.
            binding.layActions.btFinish.visibility = if (accessManager.shouldShowButton() && lesson != null) View.VISIBLE else View.GONE
            binding.layActions.iconThree.setImageResource(if (lesson?.lesson_seen == true) R.drawable.seen_checked else R.drawable.ic_active_finish_button)
        }
    }

    class LessonDetailDiffCallback : DiffUtil.ItemCallback<LessonDetailItem>() {
        override fun areItemsTheSame(oldItem: LessonDetailItem, newItem: LessonDetailItem): Boolean {
            // Two rows with null lesson ids count as the same item.
            return oldItem.lesson?.id == newItem.lesson?.id
        }

        override fun areContentsTheSame(oldItem: LessonDetailItem, newItem: LessonDetailItem): Boolean {
            // No other field is compared, so a change to the name or description alone does not
            // redraw a row.
            return (oldItem.downloadItem?.download_status == newItem.downloadItem?.download_status
                    && oldItem.lesson?.lesson_seen == newItem.lesson?.lesson_seen
                    && oldItem.lesson?.rating == newItem.lesson?.rating &&
                    oldItem.lesson?.annotation == newItem.lesson?.annotation
                    )
        }
    }

    interface LessonDetailListener {
        fun onLessonSeen()
        fun onMarkAsSeen()
        fun onDownloadClick(lesson: Lesson)
        fun addToFavorites(id: String)
        fun removeFromFavorites(id: String)
        fun onRateClick(lesson: Lesson)
        fun openMaterials(lesson: Lesson)
        fun onNotebookClick()
    }

    /**
     * FAVORITE plays the check animation and INITIAL_FAVORITE shows it already finished. LOADING
     * blocks favorite taps.
     */
    enum class FavoriteRequestState {
        LOADING, NORMAL, FAVORITE, INITIAL_FAVORITE
    }
}
