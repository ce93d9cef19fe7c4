package com.garreno.app.ui.main.community.live

import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager
import timber.log.Timber
import app.ui.helpers.MediaUtils

internal class LiveScrollListener(private val fragment: LiveFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val offset = recyclerView.computeVerticalScrollOffset()
            val extent = recyclerView.computeVerticalScrollRange()
            // Content height minus scroll offset. For example, 3000 − 2200 = 800 px; with a 700 px
            // view, 800 < 700 + 150 dp in px, so auto-scroll stays on.
            val range = extent - offset
            val height = recyclerView.height

            if (Timber.treeCount() > 0) {
                Timber.d("dy = $range     height = $height")
            }

            // Keep following new comments while the list rests near its bottom.
            fragment.isAutoScroll = (range < (height + MediaUtils.dpToPx(150)))
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A single upward move over 100 px turns auto-scroll off. Otherwise it turns back on once the
        // last visible item is among the final four; with 20 items, positions 16–19 qualify.
        if (dy < -100 && fragment.isAutoScroll) {
            fragment.isAutoScroll = false
        } else {
            val layoutManager = fragment.binding.rvComments.layoutManager as LiveCommentsLinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = fragment.adapter?.itemCount ?: 0
            // An empty list leaves the flag unchanged.
            if (totalItemCount > 0) {
                val visibleDelta = totalItemCount - 5
                if (lastVisibleItem > visibleDelta) {
                    fragment.isAutoScroll = true
                }
            }
        }
    }

}
