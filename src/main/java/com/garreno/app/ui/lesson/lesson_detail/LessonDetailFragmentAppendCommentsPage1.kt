package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.PostComment

class LessonDetailFragmentAppendCommentsPage1(
    private val fragment: LessonDetailFragment,
    private val comments: ArrayList<PostComment>
) : Function0<Unit> {
    override fun invoke() {
        // a full page of 40 comments means more may follow
        fragment.viewModel.canLoadMore.value = comments.size >= 40
    }
}
