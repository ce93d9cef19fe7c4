/*
 * Builds one home category section from two adapters that each hold the same single category: a
 * header adapter and a horizontal product and lesson rail. The header is added first and the rail
 * right after it, so the rail always sits directly below its header. With no insertion position,
 * both are appended to the end of the ConcatAdapter.
 */
package app.ui.helpers

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeCategoryAdapter
import com.garreno.app.ui.main.home.LessonAdapter
import com.garreno.app.ui.main.home.ProductAdapter
import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter
import com.garreno.persistence.model.HomeCategory

/**
 * Creates and registers home category section adapters into a ConcatAdapter.
 * Optionally inserts them at a specific position instead of appending.
 */
internal fun addCategorySections(
    adapter: ConcatAdapter,
    cardWidth: Int,
    category: HomeCategory,
    productsInteraction: ProductAdapter.ProductClickListener,
    lessonsInteraction: LessonAdapter.LessonClickListener,
    insertAt: Int?
) {
    // Header adapter
    val headerAdapter = HomeCategoryAdapter().apply {
        // Stable ids have to be set before the adapter is added, because RecyclerView rejects
        // changing this setting once an observer such as the ConcatAdapter is registered.
        setHasStableIds(true)
        // Scroll state is not restored while the adapter is empty, so a restored position is not
        // lost before the list arrives.
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        submitList(listOf(category))
    }

    // If insertAt is given, it must lie between 0 and the ConcatAdapter's current adapter count,
    // or ConcatAdapter rejects the index.
    if (insertAt != null) {
        adapter.addAdapter(insertAt, headerAdapter)
    } else {
        adapter.addAdapter(headerAdapter)
    }

    // Horizontal rail
    val railAdapter = ProductsHorizontalWrapperAdapter(
        productsInteraction,
        lessonsInteraction,
        cardWidth
    ).apply {
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        setHasStableIds(true)
        submitList(listOf(category))
    }

    if (insertAt != null) {
        // The rail goes at insertAt + 1. For example, with insertAt = 4 the header takes slot 4
        // and the rail takes slot 5, which pushes the adapters that were there down by two.
        adapter.addAdapter(insertAt + 1, railAdapter)
    } else {
        adapter.addAdapter(railAdapter)
    }
}
