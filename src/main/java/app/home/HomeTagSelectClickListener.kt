/*
 * Handles a tap on a tag chip: it stops the list from scrolling and reports the position and the
 * tag through the adapter's onTagSelect callback.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewWrapper
import com.garreno.persistence.model.HomeTag

class HomeTagSelectClickListener(val tag: HomeTag, val binding: ViewWrapper, val adapter: HomeTagAdapter, val holder: HomeTagAdapter.HomeTagTextViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // Tapping a chip that is already selected does nothing, so onTagSelect fires only when the
        // selection changes.
        if (tag.isSelected == true) return
        (binding.root.parent as RecyclerView).stopScroll()
        adapter.onTagSelect.invoke(holder.bindingAdapterPosition, tag)
    }
}
