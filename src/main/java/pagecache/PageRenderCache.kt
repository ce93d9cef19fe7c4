package pagecache

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

/**
 * Renders PDF pages on demand and keeps the last cacheSize of them, least recently used first out.
 */
class PageRenderCache(
    private val renderer: PdfRenderer,
    private val config: Bitmap.Config,
    private val cacheSize: Int
) {
    private val pages = object : LinkedHashMap<Int, Bitmap>(cacheSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, Bitmap>): Boolean = size > cacheSize
    }

    fun cache(): MutableMap<Int, Bitmap> = pages

    fun page(position: Int): Bitmap = pages[position] ?: render(position).also { pages[position] = it }

    fun markUsed(position: Int) {
        pages[position]
    }

    private fun render(position: Int): Bitmap = synchronized(renderer) {
        renderer.openPage(position).use { page ->
            // Pages are in points (1/72 in); twice that keeps text sharp when zoomed.
            val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, config)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        }
    }
}
