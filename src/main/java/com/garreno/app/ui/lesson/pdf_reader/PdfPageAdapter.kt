package com.garreno.app.ui.lesson.pdf_reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.ortiz.touchview.TouchImageView
import app.binding.ProgressImageBinding
import timber.log.Timber
import pagecache.PageRenderCache

/**
 * Adapter for displaying PDF pages in a RecyclerView.
 * Uses PdfRenderer for PDF handling and keeps rendered pages in a cache.
 */
class PdfPageAdapter(
    private val renderer: PdfRenderer,
    context: Context, cacheSize: Int, private val listener: ScrollOrientationListener
) : RecyclerView.Adapter<PdfPageAdapter.PageViewHolder>() {

    private val pageCache: PageRenderCache

    init {
        val densityDpi = context.resources.displayMetrics.densityDpi
        // Pages are held as ARGB_8888 at 4 bytes per pixel, so a 1080×1920 page takes about 8.3
        // MB.
        pageCache =
            PageRenderCache(
                renderer, Bitmap.Config.ARGB_8888,
                cacheSize
            )
    }

    fun clear() {
        // Does nothing when the cache returns null.
        pageCache.cache()?.clear()
    }

    override fun getItemCount(): Int {
        return renderer.pageCount
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bindPage(pageCache.page(position), position)

        if (Timber.treeCount() > 0)
            Timber.d("bind $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // Inflate the page layout and bind its single TouchImageView
        val view = LayoutInflater.from(parent.context).inflate(2131558673, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be a TouchImageView, and any other root throws
        // ClassCastException here.
        val touchImageView = view as TouchImageView
        val binding = ProgressImageBinding(touchImageView, touchImageView)

        // findViewById also matches the view it is called on, so this finds the root when the root
        // carries this id.
        val pageImageView = binding.root.findViewById<TouchImageView>(R.id.pageImageView)!!
        // Set once per holder at creation, not on every bind.
        pageImageView.setOnTouchListener { v, event ->
            handleTouch(
                pageImageView, parent, v, event
            )
        }

        return PageViewHolder(binding)
    }

    inner class PageViewHolder(private val binding: ProgressImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindPage(bitmap: Bitmap, position: Int) {
            binding.asTouchImageView().setImageBitmap(bitmap)
            binding.asTouchImageView().resetZoom()
            pageCache.markUsed(position)
        }
    }

    interface ScrollOrientationListener {
        val isVerticalScroll: Boolean
    }

    /**
     * Decides how a single-finger touch on a page is shared with the parent.
     * While the page can still scroll in the pager's direction (or on multi-touch),
     * the parent is kept from intercepting down and move events; otherwise the
     * event is passed on to the page's own handling and the parent may take it.
     */
    private fun handleTouch(
        touchImageView: TouchImageView, parent: ViewGroup, v: View, event: MotionEvent
    ): Boolean {
        var consume = true

        // Two or more pointers skip the edge check and go straight to the action handling below.
        if (event.pointerCount < 2) {
            if (listener.isVerticalScroll) {
                // Unless the page can scroll both ways on the pager's axis, the event is passed on
                // to the TouchImageView and the parent's intercept state is left as it was.
                if (!(v.canScrollVertically(1) && touchImageView.canScrollVertically(-1))) {
                    return false
                }
            } else {
                if (!(v.canScrollHorizontally(1) && touchImageView.canScrollHorizontally(-1))) {
                    return false
                }
            }
        }

        // Returning false for down and move lets the TouchImageView's own touch handling run, and
        // up releases the parent for the next gesture.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                consume = false
            }
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
                consume = false
            }
        }

        return consume
    }
}
