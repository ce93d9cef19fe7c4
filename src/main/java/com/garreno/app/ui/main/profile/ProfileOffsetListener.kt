package com.garreno.app.ui.main.profile

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class ProfileOffsetListener(
    private val fragment: ProfileFragment
) : AppBarLayout.OnOffsetChangedListener {

    private var totalScrollRange = -1
    private var titleShown = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        try {
            if (!fragment.isAdded) return
            
            // The scroll range is read once, on the first callback, and then reused.
            if (totalScrollRange == -1) {
                totalScrollRange = appBarLayout?.totalScrollRange ?: 0
            }
            
            val offset = abs(verticalOffset).toFloat()
            val ratio = offset / totalScrollRange

            // At ratio 0.2, fast gives 0.4, medium gives 1.0, and slow is capped at 1.0. Fast
            // views reach zero at a third of the range.
            fragment.profileBinding.header.fastFadeView.alpha = minOf(1.0, (1 - 3.0 * ratio)).toFloat()
            fragment.profileBinding.header.mediumFadeView.alpha = minOf(1.0, (1.6 - 3.0 * ratio)).toFloat()
            fragment.profileBinding.header.mediumFadeSecondaryView.alpha = minOf(1.0, (1.6 - 3.0 * ratio)).toFloat()
            fragment.profileBinding.header.slowFadeView.alpha = minOf(1.0, (2.3 - 2.5 * ratio)).toFloat()
            fragment.profileBinding.header.slowFadeSecondaryView.alpha = minOf(1.0, (2.3 - 2.5 * ratio)).toFloat()

            // The gap between 0.8 and 0.9 keeps the title from flickering when scrolling near one
            // edge.
            if (!titleShown && ratio > 0.9) {
                fragment.profileBinding.header.toolbar.title = "Perfil"
                titleShown = true
            } else if (titleShown && ratio < 0.8) {
                fragment.profileBinding.header.toolbar.title = ""
                titleShown = false
            }
        } catch (e: Exception) {
        }
    }
}
