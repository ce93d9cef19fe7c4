/*
 * Runnable that adds the social program panel when panelVisibility is 0 and removes story trends
 * for any other value.
 */
package com.garreno.app.ui.main.community

class CommunityFragmentRunnable(private val fragment: BaseCommunityFragment,
    private val panelVisibility: Int
) : Runnable {
    override fun run() {
        if (panelVisibility == 0) {
            fragment.postAdapter.addSocialProgramPanel()
        } else {
            fragment.postAdapter.removeStoryTrends()
        }
    }
}
