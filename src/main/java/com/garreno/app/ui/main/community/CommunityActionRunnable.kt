/*
 * Runnable that performs one of four actions on a BaseCommunityFragment, chosen by actionType when
 * it runs.
 */
package com.garreno.app.ui.main.community

class CommunityActionRunnable(private val fragment: BaseCommunityFragment,
    private val actionType: Int
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> fragment.postAdapter.removeStoryTrends()
            1 -> fragment.postAdapter.hideLoadMoreIndicator()
            // Clears the adapter, then replaces viewModel.posts; its setter also writes the empty
            // list into saved state.
            2 -> {
                fragment.postAdapter.clearItems()
                fragment.viewModel.posts = ArrayList()
            }
            else -> (fragment as CommunityFragment).scrollToSelectedTag()
        }
    }
}
