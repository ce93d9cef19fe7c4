package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

class AppendCommentsPageCallback(
    private val fragment: PostDetailFragmentV2,
    private val comments: ArrayList<PostComment>
) :
    () -> Unit {
    /**
     * A shorter page, an empty one included, passes false, so only full pages keep paging open.
     */
    override fun invoke() {
        // A full page of 40 means more comments may follow
        fragment.viewModel.loading.value = comments.size >= 40
    }
}
