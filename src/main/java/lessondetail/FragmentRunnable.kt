package lessondetail

import android.view.View
import app.ui.helpers.MediaUtils
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

/**
 * Fragment utility runnable.
 * Type 0: Hides the reply bar and the keyboard.
 * Else: Scrolls the list to position 1.
 */
class FragmentRunnable(
    val fragment: LessonDetailFragment,
    val typeCode: Int
) : Runnable {
    override fun run() {
        when (typeCode) {
            0 -> {
                // Exceptions are swallowed, for example when requireActivity throws because the
                // fragment is detached.
                try { 
                    fragment.getBinding().replyBar.getRoot().setVisibility(View.GONE)
                    MediaUtils.hideKeyboard(fragment.requireActivity()) 
                } catch (e: Exception) { }
            }
            else -> {
                // Unlike type 0, failures here propagate to the caller.
                fragment.getBinding().recyclerView.scrollToPosition(1)
            }
        }
    }
}
