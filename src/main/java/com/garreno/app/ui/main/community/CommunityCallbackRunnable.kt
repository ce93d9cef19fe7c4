/*
 * Runnable that switches on methodIndex to one of three actions on an untyped target, casting the
 * target to the type each branch needs.
 */
package com.garreno.app.ui.main.community

import com.garreno.app.ui.main.community.post_detail_v2.CommunityPostAdapter

class CommunityCallbackRunnable(
    private val target: Any,
    private val methodIndex: Int
) : Runnable {

    override fun run() {
        when (methodIndex) {
            0 -> (target as BaseCommunityFragment).postAdapter.removeStoryTrends()
            1 -> (target as CommunityPostAdapter.LessonInteractionListener).runPendingAction()
            else -> scrollToTop(target as CommunityFragment)
        }
    }

    /**
     * Smoothly scrolls the recycler to the first item. Any exception thrown here is caught and
     * ignored.
     */
    private fun scrollToTop(fragment: CommunityFragment) {
        try {
            fragment.binding.recycler.smoothScrollToPosition(0)
        } catch (_: Exception) {
        }
    }
}
