package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

/**
 * A comment row of a lesson's comment list and the actions a screen showing it handles.
 */
interface CommentViewHolder {
    interface Listener {
        fun onReportUser(comment: PostComment)
        fun onReportComment(item: PostComment)
        fun onReplyComment(item: PostComment)
        fun onEditComment(item: PostComment)
        fun onBlockUser(position: Int, comment: PostComment)
        fun onAddCommentClicked()
        fun onLoadMoreComments()
        fun onCommentsHeaderClicked()
        fun onUserAvatarClicked()
    }
}
