package lessondetail

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailAdapter
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

/**
 * Favorite state runnable.
 * Type 0: Sets favorite state to FAVORITE.
 * Else: Forces a layout refresh on the content container.
 */
class FavoriteRunnable(
    val fragment: LessonDetailFragment,
    val typeCode: Int
) : Runnable {
    override fun run() {
        when (typeCode) {
            // This is skipped silently when the fragment has no lesson adapter.
            0 -> { LessonDetailFragment.getLessonAdapter(fragment)?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.FAVORITE) }
            else -> {
                try { 
                    // invalidate redraws and requestLayout re-measures. Errors such as a missing
                    // binding are ignored.
                    fragment.getBinding().contentContainer.invalidate()
                    fragment.getBinding().contentContainer.requestLayout() 
                } catch (e: Exception) { }
            }
        }
    }
}
