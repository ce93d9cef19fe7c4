/*
 * Drives the home screen's collapse effects from app bar scroll offsets. Each offset change
 * becomes a collapse fraction that picks the title style, adds or refreshes the pager's page
 * indicator, shrinks a recycler's top margin, and fades the subtitle, headline and two buttons.
 * The scroll range is cached on the first call. Every view is looked up fresh from the fragment's
 * view, so any view that is absent is simply skipped.
 */
package com.garreno.app.ui.main.home

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.recycler.PageIndicatorDecoration
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class HomeOffsetListener(
    private val fragment: HomeFragment
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * A value of -1 means "not read yet". The range is fetched once and kept, so later changes to
     * the app bar's range are not seen.
     */
    private var totalScrollRange = -1
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout?,
        verticalOffset: Int
    ) {
        // Offset callbacks can arrive after the fragment is detached; returning here keeps the
        // requireContext calls below from throwing.
        if (!fragment.isAdded) return

        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout?.totalScrollRange ?: 0
        }

        // Collapse progress (0 = fully expanded, 1 = fully collapsed)
        val progress = abs(verticalOffset).toFloat() / totalScrollRange.toFloat()

        // Show/hide title
        if (progress < 0.2) {
            fragment.showExpandedTitle()
        } else {
            fragment.showCollapsedTitle()
        }

        // Update the pager depending on its current page
        val pagerPage = fragment.view?.findViewById<ViewPager2?>(R.id.pager)?.currentItem ?: -1

        // Below half collapsed on page 0, a PageIndicatorDecoration is added only if the pager has
        // none yet, so repeated offsets don't stack indicators.
        if (progress < (1 - 0.5)) {
            if (pagerPage == 0) {
                fragment.view
                    ?.findViewById<ViewPager2?>(R.id.pager)
                    ?.takeIf { pager ->
                        (0 until pager.itemDecorationCount).none {
                            pager.getItemDecorationAt(it) is PageIndicatorDecoration
                        }
                    }
                    ?.addItemDecoration(PageIndicatorDecoration())
            }
        } else {
            // Past half collapsed on page 1, the decorations are only redrawn, not removed.
            if (pagerPage == 1) {
                fragment.view
                    ?.findViewById<ViewPager2?>(R.id.pager)
                    ?.invalidateItemDecorations()
            }
        }

        // --- Dynamic margin animation ---
        val maxMarginDp = 16

        val recyclerView = fragment.view?.findViewById<RecyclerView?>(R.id.recyclerViewRecentlyWatched)

        // current top margin
        val originalMargin = if (recyclerView != null) {
            (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        } else {
            // Without the recycler, the margin defaults to the full 16dp. The update below is
            // skipped in that case anyway.
            MediaUtils.dpToPx(maxMarginDp)
        }

        // calculate target margin
        val targetMargin = ((1f - progress) * MediaUtils.dpToPx(maxMarginDp)).toInt()

        // The 1-pixel tolerance skips changes too small to see, since each layoutParams assignment
        // requests a new layout.
        if (abs(originalMargin - targetMargin) > 1 && recyclerView != null) {
            // The cast requires the recycler's params to be AppBarLayout.LayoutParams.
            recyclerView.layoutParams = (recyclerView.layoutParams as AppBarLayout.LayoutParams).apply {
                setMargins(leftMargin, targetMargin, rightMargin, bottomMargin)
            }
        }

        // --- Subtitle/button fade effects ---
        fragment.view
            ?.findViewById<TextView>(R.id.subtitle)
            ?.alpha =
            (2.5 - ResourcesCompat.getFloat(fragment.requireContext().resources,R.dimen.subtitle)
                    * progress)
                .coerceAtMost(1.0).toFloat()

        // As with the subtitle above, alpha is 2.5 minus the dimen factor times progress, capped
        // at 1. With a factor of 3, alpha stays 1 until progress 0.5 and reaches 0 near 0.83.
        fragment.view
            ?.findViewById<TextView>(R.id.headline)
            ?.alpha =
            (2.5 - ResourcesCompat.getFloat(fragment.requireContext().resources,R.dimen.headline)
                    * progress)
                .coerceAtMost(1.0).toFloat()

        fragment.view
            ?.findViewById<AppCompatButton>(R.id.btnLessonPlan)
            ?.alpha =
            (2.8 - ResourcesCompat.getFloat(fragment.requireContext().resources,R.dimen.btnLessonPlan)
                    * progress)
                .coerceAtMost(1.0).toFloat()

        // The subscription button reuses btnLessonPlan's factor and the 2.8 offset, so both
        // buttons fade in step.
        fragment.view
            ?.findViewById<AppCompatButton>(R.id.btnSubscription)
            ?.alpha =
            (2.8 - ResourcesCompat.getFloat(fragment.requireContext().resources,R.dimen.btnLessonPlan)
                    * progress)
                .coerceAtMost(1.0).toFloat()
    }
}
