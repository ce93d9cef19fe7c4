/*
 * Registers a single PerpendicularScrollStopper as both the item-touch listener and the scroll
 * listener.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.attach() {
	PerpendicularScrollStopper().let { scrollStopper ->
		addOnItemTouchListener(scrollStopper)
		addOnScrollListener(scrollStopper)
	}
}
