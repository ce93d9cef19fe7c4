/*
 * Opens the overflow menu for a reply. Entry visibility follows who wrote the reply, while the
 * selected action is tied to the comment the reply belongs to.
 */
package app.postdetail.listeners

import android.view.View
import android.widget.PopupMenu
import com.garreno.app.R
import com.garreno.app.ui.main.community.post_detail_v2.CommentAdapter
import com.garreno.persistence.model.PostComment

class ReplyPopupListener(
    val holder: CommentAdapter.CommentViewHolder,
    val comment: PostComment,
    val adapter: CommentAdapter,
    val parentComment: PostComment
): View.OnClickListener {
    override fun onClick(v: View?) {
        val popup = PopupMenu(holder.itemView.context, v)

        popup.inflate(R.menu.comment_item_menu)

        // The first three items show only when the reply's author id differs from the session
        // user's id, which is the same test used for top-level comments.
        popup.menu.getItem(0).isVisible = comment.appuser?.id != adapter.sessionManager.getUserId()
        popup.menu.getItem(1).isVisible = comment.appuser?.id != adapter.sessionManager.getUserId()
        popup.menu.getItem(2).isVisible = comment.appuser?.id != adapter.sessionManager.getUserId()

        // The menu listener gets parentComment, not the reply, so the chosen item works with the
        // parent comment.
        popup.setOnMenuItemClickListener(CommentMenuListener(holder, parentComment))

        popup.show()
    }
}
