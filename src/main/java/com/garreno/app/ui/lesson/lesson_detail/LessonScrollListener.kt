/*
 * Requests the next page of comments as the list nears its end, sending the lesson id, the current
 * item count and the last comment id. It clears canLoadMore first, so further scrolling sends no
 * duplicate request until the flag is set true again.
 */
package com.garreno.app.ui.lesson.lesson_detail

import timber.log.Timber

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest

class LessonScrollListener(
    private val fragment: LessonDetailFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pastVisibleItems: Int = layoutManager.findLastVisibleItemPosition()
        val commentsAdapter = fragment.commentAdapter
        val totalItemCount: Int = commentsAdapter?.itemCount ?: 0
        // Fires within five items of the end: with 20 items it triggers once the last visible
        // position reaches 14, since 14 + 1 >= 15.
        if (pastVisibleItems + 1 >= totalItemCount - 5 && fragment.viewModel.canLoadMore.value == true) {
            if (Timber.treeCount() > 0) Timber.d("getting more size $totalItemCount")
            fragment.viewModel.canLoadMore.value = false
            val lesson = fragment.lesson
            val id = lesson?.id ?: 0
            // A null or empty list, or a last item that is not a comment, gives a null last id.
            fragment.viewModel.requestMoreComments(
                PostCommentsRequest(
                    id,
                    totalItemCount,
                    try {
                        (commentsAdapter?.currentList?.last() as? PostComment)?.id
                    } catch (err: Exception) {
                        null
                    }
                )
            )
        }
    }
}
