/*
 * Records finger movement while touches pass through, then acts when the RecyclerView starts
 * dragging. At that moment it stops the scroll if the gesture has moved more across the layout's
 * single scroll axis than along it. It must be registered as both an item-touch listener and a
 * scroll listener, because the deltas come from touches and the decision comes from scroll-state
 * changes.
 */
package app.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Stops scrolling of RecyclerView if intersected scroll move of view.
 */
internal class PerpendicularScrollStopper : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

	/**
	 * Holds the last state reported to onScrollStateChanged; 0 is SCROLL_STATE_IDLE.
	 */
	private var scrollState = 0

	private var activePointerId: Int = -1

	private var initialX: Int = 0

	private var initialY: Int = 0

	private var deltaX: Int = 0

	private var deltaY: Int = 0

	override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
		val action = e.actionMasked

		when (action) {
			MotionEvent.ACTION_DOWN -> {
				activePointerId = e.getPointerId(0)
				// Adding 0.5 before truncating rounds non-negative coordinates to the nearest
				// pixel.
				initialX = (e.x + 0.5f).toInt()
				initialY = (e.y + 0.5f).toInt()
			}
			// A newly added finger becomes the tracked pointer, and the origin is reset to its
			// position.
			MotionEvent.ACTION_POINTER_DOWN -> {
				val index = e.actionIndex
				activePointerId = e.getPointerId(index)
				initialX = (e.getX(index) + 0.5f).toInt()
				initialY = (e.getY(index) + 0.5f).toInt()
			}
			MotionEvent.ACTION_MOVE -> {
				val index = e.findPointerIndex(activePointerId)
				// Deltas stop updating once dragging begins, so they keep the movement that led up
				// to the drag.
				if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
					val x = (e.getX(index) + 0.5f).toInt()
					val y = (e.getY(index) + 0.5f).toInt()
					deltaX = x - initialX
					deltaY = y - initialY
				}
			}
		}

		// Always returning false means touches are observed here but never taken from the
		// RecyclerView.
		return false
	}

	override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

	override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		val oldState = scrollState
		scrollState = newState

		if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
			val layoutManager = recyclerView.layoutManager
			if (layoutManager != null) {
				val canScrollHorizontal = layoutManager.canScrollHorizontally()
				val canScrollVertical = layoutManager.canScrollVertically()
				// If both axes or neither axis can scroll, there is no single layout direction to
				// compare against.
				if (canScrollHorizontal == canScrollVertical) {
					return
				}

				// Example: in a horizontal layout, deltaX 5 and deltaY 20 count as orthogonal, so
				// the scroll is stopped.
				val scrollOrthogonalToLayout = canScrollHorizontal && Math.abs(deltaY) > Math.abs(deltaX) ||
					canScrollVertical && Math.abs(deltaX) > Math.abs(deltaY)

				if (scrollOrthogonalToLayout) {
					recyclerView.stopScroll()
				}
			}
		}
	}
}
