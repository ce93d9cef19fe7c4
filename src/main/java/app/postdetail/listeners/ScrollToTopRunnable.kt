/*
 * Scrolls the recycler to position 1 only when commentId is null. Given an id, run does nothing.
 */
package app.postdetail.listeners

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

class ScrollToTopRunnable(val commentId: Int?, val fragment: PostDetailFragmentV2) : Runnable{
    override fun run() {
        if(commentId == null) {
            fragment.binding.recycler.scrollToPosition(1)
        }
    }
}
