package com.ortiz.touchview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for TouchImageView (com.ortiz.touchview, not served here): an ImageView that fits its
 * image, zooms with a pinch (1x–4x), pans when zoomed, and answers canScrollHorizontally/
 * canScrollVertically by whether the zoomed image can still move that way. A touch listener set by
 * the app sees each event first; the view's own zoom handling runs when that listener returns false.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val zoom = Matrix()
    private var scale = 1f
    private var userListener: OnTouchListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val next = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            zoom.postScale(next / scale, next / scale, detector.focusX, detector.focusY)
            scale = next
            apply()
            return true
        }
    })

    private val panDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale <= MIN_SCALE) return false
            zoom.postTranslate(-dx, -dy)
            apply()
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
        super.setOnTouchListener { v, event ->
            if (userListener?.onTouch(v, event) == true) return@setOnTouchListener true
            scaleDetector.onTouchEvent(event)
            panDetector.onTouchEvent(event)
            true
        }
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        userListener = l
    }

    val isZoomed: Boolean get() = scale > MIN_SCALE

    fun resetZoom() {
        scale = MIN_SCALE
        zoom.reset()
        scaleType = ScaleType.FIT_CENTER
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        val r = shownRect() ?: return false
        return if (direction < 0) r.left < 0f else r.right > width
    }

    override fun canScrollVertically(direction: Int): Boolean {
        val r = shownRect() ?: return false
        return if (direction < 0) r.top < 0f else r.bottom > height
    }

    /** The image's bounds on screen, or null while it is not zoomed. */
    private fun shownRect(): RectF? {
        val d = drawable ?: return null
        if (!isZoomed) return null
        val r = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrix.mapRect(r)
        return r
    }

    private fun apply() {
        val d = drawable ?: return
        if (scaleType != ScaleType.MATRIX) {
            val fit = Matrix()
            fit.setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER
            )
            zoom.preConcat(fit)
            scaleType = ScaleType.MATRIX
        }
        imageMatrix = zoom
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
