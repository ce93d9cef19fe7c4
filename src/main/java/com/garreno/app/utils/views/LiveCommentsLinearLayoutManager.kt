/*
 * Makes smooth scrolls of the list run at a fixed, slower pace measured per pixel, while the
 * direction is still worked out by the layout manager itself.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LiveCommentsLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is built for each call; the RecyclerView argument must be non-null
        // because its context is read here.
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(recyclerView!!.context) {

                //This controls the direction in which smoothScroll looks
                //for your view
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF?{
                    return this@LiveCommentsLinearLayoutManager
                        .computeScrollVectorForPosition(targetPosition)
                }

                //This returns the milliseconds it takes to
                //scroll one pixel.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel shrink as screen density rises: at densityDpi 160
                    // each pixel takes 5 ms, so a 200 pixel scroll lasts about one second.
                    return 800F / displayMetrics.densityDpi
                }
            }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
