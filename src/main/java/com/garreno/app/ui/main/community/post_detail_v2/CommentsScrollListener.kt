/*
 * Requests the next page of comments when the user scrolls near the end of the comment list. The
 * view model's loading flag acts as a gate, so one request is sent each time the flag is true.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.PostCommentsRequest
import timber.log.Timber
class CommentsScrollListener(private val fragment: PostDetailFragmentV2) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val firstVisiblePosition =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val adapter = fragment.commentAdapter
        // With no adapter the total is 0, so the size check below always passes.
        val totalItems: Int = adapter?.itemCount ?: 0
        val visibleItemCount = (firstVisiblePosition + 1)

        // Passes when the item after the last visible one is the final item. With 20 items and
        // index 18 last visible, 19 >= 19 passes. The flag is cleared at once so later scroll
        // events don't repeat the request.
        if (visibleItemCount >= (totalItems - 1) && fragment.viewModel.loading.value == true) {
            if (Timber.treeCount() > 0){
                Timber.d("getting more size $totalItems")
            }
            fragment.viewModel.loading.value = false
            fragment.viewModel.setLoadMoreRequest(PostCommentsRequest(
                id = fragment.post?.id ?: 0,
                key = totalItems,
                last_id = try {
                    // last() throws on an empty list, and the catch turns that into a null
                    // last_id.
                    adapter?.currentList?.last()?.id
                } catch (e:Exception ){
                    null
                }

            ))
        }
    }
}
