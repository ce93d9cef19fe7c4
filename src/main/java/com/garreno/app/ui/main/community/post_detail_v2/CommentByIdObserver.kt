package com.garreno.app.ui.main.community.post_detail_v2

import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.persistence.model.PostComment

/**
 * The comment a notification points at: it is put on top of the list, or under its parent when
 * it is a reply, and the list scrolls to it.
 */
internal class CommentByIdObserver(
    private val fragment: PostDetailFragmentV2,
) : Observer<Resource<PostComment>> {
    override fun onChanged(value: Resource<PostComment>) {
        if (value.status != Resource.Status.SUCCESS) return
        val comment = value.consumeData() ?: return
        fragment.addCommentsHeader()
        fragment.insertComment(comment, comment.comment_reply_id)
    }
}
