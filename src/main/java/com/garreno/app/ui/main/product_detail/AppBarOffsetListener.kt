/*
 * Animates the product detail app bar from the AppBarLayout's vertical offset, turning it into a
 * collapse fraction from 0 to 1. That fraction shrinks and shifts the header and fades in the
 * collapsed view. Past set thresholds it also sets or clears the toolbar title. The cached scroll
 * range and the title flag persist between callbacks.
 */
package com.garreno.app.ui.main.product_detail

import com.google.android.material.appbar.AppBarLayout
import app.ui.helpers.MediaUtils
import kotlin.math.abs
import timber.log.Timber
class AppBarOffsetListener(
    private val fragment: ProductDetailFragment,
) : AppBarLayout.OnOffsetChangedListener {
    private var titleShown = false

    /**
     * -1 means not yet read; the first callback caches totalScrollRange and later callbacks reuse
     * it.
     */
    private var scrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        try {
            if (!fragment.isAdded) return

            if (scrollRange == -1) scrollRange = fragment.binding.appBar.root.totalScrollRange

            // Example: range 200 and offset -170 give 0.85. A zero range yields 0 rather than
            // dividing by zero.
            val scrollPercentage = if (scrollRange == 0) 0.0f
            else abs(verticalOffset).toFloat() / scrollRange

            fragment.binding.appBar.headerView.apply {
                // Scale never drops below 0.6: at 0.5 collapsed, 1 - 0.5 = 0.5 is raised to 0.6.
                scaleY = if (1 - scrollPercentage < .6f) .6f else 1 - scrollPercentage
                translationY = MediaUtils.dpToPx(3) * scrollPercentage
            }

            fragment.binding.appBar.collapsedView
                .alpha = scrollPercentage

            // Showing above 0.85 but hiding only below 0.8 keeps the title from flickering when
            // the offset hovers near one threshold.
            if (!titleShown && scrollPercentage > 0.85) {
                var title: String? = ""

                // Prefers the loaded product's name, then the navigation argument's, else an empty
                // title.
                if (fragment.product?.name != null)
                    title = fragment.product?.name
                else if (fragment.args.product.name != null)
                    title = fragment.args.product.name

                if (Timber.treeCount() > 0) Timber.d("title show $title")
                fragment.binding.appBar.toolbar.title = title
                titleShown = true
            } else if (titleShown && scrollPercentage < 0.8) {
                if (Timber.treeCount() > 0) Timber.d("title hide")
                fragment.binding.appBar.toolbar.title = ""
                titleShown = false
            }
        } catch (ignored: Exception) {

        }
    }

}
