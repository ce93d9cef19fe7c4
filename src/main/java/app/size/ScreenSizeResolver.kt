/*
 * Resolves a square size whose two sides both equal the larger dimension of the display, read from
 * the context's current display metrics.
 */
package app.size

import android.content.Context
import kotlin.math.max

data class ScreenSizeResolver(private val context: Context) : SizeResolver {
    override suspend fun resolveSize(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // A 1080 by 2400 display gives 2400 for both sides, so the square covers either
        // orientation; a zero-sized display would make Pixels throw.
        val maxSize = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val pixelSize = Dimension.Pixels(maxSize)
        return Size2(width = pixelSize, height = pixelSize)
    }
}
