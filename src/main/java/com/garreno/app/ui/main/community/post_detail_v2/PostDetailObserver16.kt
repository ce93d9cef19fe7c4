/*
 * Prefills the popup's edit field from a PostComment, or hides the edit layout on null; a comment
 * swaps the info layout for the edit layout.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import com.garreno.persistence.model.PostComment

class PostDetailObserver16(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as PostComment?

        if (it == null) {
            fragment.binding.commentPopup.editCommentLayout.visibility = View.GONE
        } else {
            with(fragment.binding) {
                val length = it.comment?.length ?: 0
                // A null comment becomes the text "null" with length 0, so the cursor stays put;
                // "hello" gives length 5 and places the cursor at the end.
                commentPopup.loadingLayout.replyTextField().setText(it.comment.toString())
                if (length > 0) {
                    commentPopup.loadingLayout.replyTextField().setSelection((if (length > 0) length else 0))
                }

                commentPopup.editCommentLayout.visibility = View.VISIBLE
                commentPopup.editCommentInfoLayout.visibility = View.GONE
            }
        }
    }
}
