/*
 * Paints gray_700 over everything outside a rounded rectangle that fills the view with a 30 dp
 * corner radius, leaving the inside untouched.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garreno.app.R
import app.ui.helpers.MediaUtils.dpToPx

class StoriesBorderView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is a reused field, so it is cleared before each draw to avoid stacking shapes.
        path.reset()
        path.addRoundRect(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            dpToPx(30).toFloat(),
            dpToPx(30).toFloat(),
            Path.Direction.CW
        )
        // The inverse fill makes the clip the area outside the rounded shape, so drawColor covers
        // only the corners.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD
        canvas.clipPath(path)
        canvas.drawColor(ContextCompat.getColor(context, R.color.gray_700))
    }
}
