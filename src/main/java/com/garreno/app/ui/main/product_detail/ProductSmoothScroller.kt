/*
 * A smooth scroller that brings a target position to the start of the list. It takes scroll
 * direction from the fragment's layout manager.
 */
package com.garreno.app.ui.main.product_detail

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearSmoothScroller

class ProductSmoothScroller constructor(
    private val fragment: ProductDetailFragment,
    context: Context?
) : LinearSmoothScroller(context) {
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        // Returns null when the fragment has no layout manager.
        return fragment.layoutManager
            ?.computeScrollVectorForPosition(
                targetPosition
            )
    }

    /**
     * Aligns the target's top edge with the list's top edge.
     */
    override fun getVerticalSnapPreference() = LinearSmoothScroller.SNAP_TO_START

    override fun getHorizontalSnapPreference() = LinearSmoothScroller.SNAP_TO_START
}
