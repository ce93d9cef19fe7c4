/*
 * A RecyclerView whose content can be pinch-zoomed between 1x and 3x and panned with one finger
 * while zoomed. A ScaleGestureDetector updates the scale and the pan limits, onTouchEvent moves
 * offsetX and offsetY within those limits, and dispatchDraw applies the offset and scale to the
 * canvas before the children draw. onMeasure must have run for the pan limits to match the view
 * size.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

class PinchRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    /**
     * Last measured size, used by the scale listener to derive how far the content may be panned.
     */
    private var viewWidth = 0F
    private var viewHeight = 0F

    /**
     * Most negative allowed offsets, equal to the size times one minus the scale, so they are zero
     * when the content is not zoomed.
     */
    private var minOffsetX = 0F
    private var minOffsetY = 0F

    private var offsetX = 0F
    private var offsetY = 0F

    private var scale = 1F
    private var scaleDetector: ScaleGestureDetector? = null

    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var lastTouchX = 0F
    private var lastTouchY = 0F

    init {
        // In the layout editor preview no detector is created.
        if (!isInEditMode)
            scaleDetector = ScaleGestureDetector(this.context, PinchScaleListener())
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(offsetX, offsetY)
        canvas.scale(scale, scale)
        canvas.restore()
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Back at 1x, any leftover pan is dropped so that unzoomed content sits at its normal
        // position.
        if (scale == 1F) {
            offsetX = 0F
            offsetY = 0F
        }
        // Translate comes before scale, so a child point x is drawn at offsetX plus scale times x.
        canvas.translate(offsetX, offsetY)
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
        invalidate()
    }

    /**
     * Gestures with two or more pointers are never intercepted; an IllegalArgumentException from
     * the superclass is printed and treated as not intercepting.
     */
    public override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (ev.pointerCount > 1) {
                return false
            }
            return super.onInterceptTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Every event goes to the normal list handling and to the scale detector, and the method
        // always returns true so the rest of the gesture keeps arriving here.
        super.onTouchEvent(ev)
        val action = ev.action
        scaleDetector!!.onTouchEvent(ev)
        var pointerIndex: Int
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
                activePointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                pointerIndex =
                    (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)

                val dx = x - lastTouchX
                val dy = y - lastTouchY

                offsetX += dx
                offsetY += dy

                // Offsets stay between the minimum and zero. For example, width 1000 at scale 2
                // gives minOffsetX of -1000, so a drag can shift the content left by up to 1000
                // pixels but never right of its origin.
                if (offsetX > 0.0f) {
                    offsetX = 0.0f
                } else if (offsetX < minOffsetX) {
                    offsetX = minOffsetX
                }

                if (offsetY > 0.0f) {
                    offsetY = 0.0f
                } else if (offsetY < minOffsetY) {
                    offsetY = minOffsetY
                }

                lastTouchX = x
                lastTouchY = y

                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }

            MotionEvent.ACTION_POINTER_UP -> {
                pointerIndex =
                    (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(pointerIndex)
                // When the tracked finger lifts, the other remaining one (index 0 or 1) becomes
                // the anchor, so the next move is measured from its position instead of jumping.
                if (pointerId == activePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = ev.getX(newPointerIndex)
                    lastTouchY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }
        }
        return true
    }

    private inner class PinchScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scale is clamped to the range 1 to 3; for example, at 2.5 a factor of 1.5 gives
            // 3.75, which is stored as 3.
            scale *= detector.scaleFactor

            scale = if (scale > 3f) 3f else scale
            scale = if (1F < scale) scale else 1F

            // Limits are recomputed on every scale step, and offsets already past a new limit are
            // only clamped on the next move.
            minOffsetX = viewWidth - (viewWidth * scale)
            minOffsetY = viewHeight - (viewHeight * scale)

            invalidate()
            return true
        }
    }
}
