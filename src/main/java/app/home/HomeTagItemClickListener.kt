/*
 * Handles a tap on an ad image row: it stops the list from scrolling, then passes the holder's
 * position and the tag to the adapter's onTagClick callback.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressImageBinding
import com.garreno.persistence.model.HomeTag

class HomeTagItemClickListener(val binding: ProgressImageBinding, val adapter: HomeTagAdapter, val holder: HomeTagAdapter.HomeTagImageViewHolder, val tag: HomeTag) : View.OnClickListener {
    override fun onClick(view: View) {
        (binding.asImageView().parent as RecyclerView).stopScroll()
        // The position is read when the click happens, so it reflects any moves since the row was
        // bound.
        adapter.onTagClick.invoke(holder.bindingAdapterPosition, tag)
    }
}
