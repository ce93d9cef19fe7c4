/*
 * Runnable that acts on the post detail fragment's view binding, either closing the comment popup
 * or forcing the content layout to measure and draw again.
 */
package app.postdetail.listeners

import android.view.View
import app.ui.helpers.MediaUtils
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

class CommentPopupRunnable(val fragment: PostDetailFragmentV2, val action: Int): Runnable {
    override fun run() {
        // action 0 hides the comment popup, any other value forces a relayout
        when(action) {
            0 -> {
                fragment.binding.commentPopup.root.visibility = View.GONE
                // The keyboard is closed together with the popup, so no input stays open for a
                // popup that is gone.
                MediaUtils.hideKeyboard(fragment.requireActivity())
            }

            else -> {
                // Any exception from the binding or layout calls is caught and ignored, and the
                // runnable then simply ends.
                try {
                    fragment.binding.contentLayout.invalidate()
                    fragment.binding.contentLayout.requestLayout()
                } catch (e: Exception) {
                }
            }
        }
    }
}
