/*
 * Draws page dots near the bottom of a horizontally paged RecyclerView. Each draw pass finds the
 * first visible item through a LinearLayoutManager. It draws small inactive circles for the other
 * items, then an active-colour line at that position. The line shortens from the left as the item
 * scrolls off. All lengths scale with the system display density.
 */
package app.recycler

import com.garreno.app.R

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

public class PageIndicatorDecoration() : RecyclerView.ItemDecoration() {
    private val dotRadius = 5
    private val bottomMargin = (8 * Resources.getSystem().displayMetrics.density).toInt()
    private val dotSpacing = 5 * Resources.getSystem().displayMetrics.density
    private val selectedDotExtra = 10 * Resources.getSystem().displayMetrics.density
    private val dotWidth = dotSpacing
    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint: Paint = Paint()
    init {
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = 6 * Resources.getSystem().displayMetrics.density
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
	}

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Requires an adapter and a LinearLayoutManager; otherwise the !! and the cast throw.
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount
        val indicatorLength = (itemCount - 1) * dotSpacing + selectedDotExtra
        // Example at density 1 with 3 items: indicatorLength = 2*5+10 = 20, empty length = 2*5+20
        // = 30, so the row starts at (width-30)/2.
        val indicatorEmptyLength = (itemCount - 1).coerceAtLeast(0) * dotWidth + indicatorLength
        val startX = (parent.width - indicatorEmptyLength) / 2
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val firstPosition = layoutManager!!.findFirstVisibleItemPosition()
        // The layout manager returns -1 when no item is visible, so nothing is drawn.
        if (firstPosition == -1) {
            return
        }
        val firstVisiblePositionItem = layoutManager.findViewByPosition(firstPosition)
        // Example: an item with left -50 and width 200 gives a raw progress of 0.25 before easing;
        // a fully aligned item gives 0.
        val selectedDotTransitionProgress = interpolator.getInterpolation((firstVisiblePositionItem!!.left * -1) / firstVisiblePositionItem.width.toFloat())
        val centerY = parent.height - bottomMargin / 2f
        paint.color = ContextCompat.getColor(parent.context, R.color.indicator_dot_color)
        var left: Float = startX
        for (i in 0 until itemCount) {
            if (i != firstPosition) {
                // The radius is dotRadius - 4, which is 1 pixel; the visible size comes mostly
                // from the paint's stroke width.
                canvas.drawCircle(left, centerY, (dotRadius - 4).toFloat(), paint)
                left += dotSpacing + dotWidth
			} else {
                // the selected dot takes the room of a line instead of a circle
                left += 2 * dotWidth + selectedDotExtra
			}
		}

        paint.color = ContextCompat.getColor(parent.context, R.color.indicator_dot_active_color)
        // Example at density 1: firstPosition 2 places the line at startX + 20.
        left = firstPosition * dotWidth + firstPosition * dotSpacing + startX
        if (selectedDotTransitionProgress == 0f) {
            canvas.drawLine(left, centerY, left + selectedDotExtra, centerY, paint)
		} else {
            // The start point moves right by the progress fraction of the line length, while the
            // end point stays fixed.
            canvas.drawLine(left + selectedDotTransitionProgress * selectedDotExtra, centerY, left + selectedDotExtra, centerY, paint)
		}
	}
}
