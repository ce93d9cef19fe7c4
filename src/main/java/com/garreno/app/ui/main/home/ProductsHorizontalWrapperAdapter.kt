/*
 * Renders each home category as a row holding its own horizontal RecyclerView, filled by a
 * LessonAdapter or a ProductAdapter depending on the category type. Every row shares one
 * horizontal offset: each row scrolls to it before drawing and writes its new offset back on
 * scroll. saveState and restoreState persist that offset in a Bundle under a key built from the
 * first category's id.
 */
package com.garreno.app.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.HomeCategory
import app.binding.RecyclerBinding

class ProductsHorizontalWrapperAdapter(private val productInteraction: ProductAdapter.ProductClickListener?,
                                       private val lessonInteraction: LessonAdapter.LessonClickListener,
                                       val cardWidth: Int) : ListAdapter<HomeCategory, RecyclerView.ViewHolder>(CategoryDiffCallback()) {
    /**
     * Shared by the product rows only, so product card views can be reused between rows.
     */
    private val sharedViewPool = RecyclerView.RecycledViewPool()

    private var scrollX = 0

    /**
     * Returns -1 both for an empty list and for a first category without an id.
     */
    fun getFirstCategoryId(): Int {
        return if (itemCount == 0) {
            -1
        } else {
            getItem(0).id ?: -1
        }
    }

    override fun getItemId(position: Int): Long {
        // A null id maps to 2000; id 15 gives 2015.
        return ((currentList[position].id ?: 0) + 2000).toLong()
    }


    override fun getItemViewType(position: Int): Int {
        return R.layout.recycler
    }

    /**
     * Example: a first category with id 15 gives the base key plus _2015, so a list that starts
     * with a different category reads another entry.
     */
    private fun getScrollStateKey(): String {
        return if (itemCount == 0) {
            SCROLL_X_BASE_KEY
        } else {
            SCROLL_X_BASE_KEY + "_${getItemId(0)}"
        }
    }

    fun restoreState(savedState: Bundle) {
        // A missing key yields 0, which starts the rows at the left edge.
        scrollX = savedState.getInt(getScrollStateKey())
    }

    fun saveState(outState: Bundle) {
        outState.putInt(getScrollStateKey(), scrollX)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> {
                val category: HomeCategory = getItem(position)
                // Every row writes into the same field, so the last scrolled row sets the offset
                // that later rows open at.
                holder.bind(category, scrollX) { x ->
                    scrollX = x
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            inflateRecycler(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class CategoryViewHolder constructor(
        private val binding: RecyclerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind sets a fresh horizontal LinearLayoutManager and adapter, so a recycled holder
         * shows only the new category.
         */
        fun bind(category: HomeCategory, scrollX: Int, onScrollBy: (Int) -> Unit) {
            val layoutManager = LinearLayoutManager(
                itemView.context,
                RecyclerView.HORIZONTAL,
                false
            )

            with(binding.secondRecyclerView) {
                this.layoutManager = layoutManager
                setHasFixedSize(true)
                isNestedScrollingEnabled = false

                // Runs once, after layout, so there are items to scroll past.
                doOnPreDraw { scrollBy(scrollX, 0) }

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        // Uses the absolute offset rather than dx, so the stored value is a
                        // position, not a delta.
                        val sum = rv.computeHorizontalScrollOffset()
                        onScrollBy(sum)
                    }
                })

                if (category.isLessonType()) {
                    // Null gives the lesson list a pool of its own.
                    setRecycledViewPool(null)
                    adapter = LessonAdapter(lessonInteraction, cardWidth).apply {
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                        setHasStableIds(true)
                        this.submitList(category.lessons)
                    }
                } else {
                    setRecycledViewPool(sharedViewPool)

                    adapter = ProductAdapter(productInteraction, cardWidth).apply {
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                        setHasStableIds(true)
                        this.submitList(category.products)
                    }
                }
            }
        }
    }

    class CategoryDiffCallback : DiffUtil.ItemCallback<HomeCategory>() {

        /**
         * Items match only when fully equal; contents then match by id.
         */
        override fun areItemsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean {
            return oldItem.id == newItem.id
        }
    }

    companion object {
        private const val SCROLL_X_BASE_KEY = "horizontal.wrapper.adapter.key_scroll_x"
    }
}

// recycler.xml is a single RecyclerView: the binding's root and its list are the same view.
private fun inflateRecycler(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): RecyclerBinding {
    val view = inflater.inflate(R.layout.recycler, parent, attach) as RecyclerView
    return RecyclerBinding(view, view, 0)
}

private val RecyclerBinding.secondRecyclerView get() = recyclerView
