/*
 * Opens the overflow menu for a top-level comment, choosing which entries show from who wrote it.
 * The chosen item is handled by a listener that receives this holder and comment.
 */
package app.postdetail.listeners

import android.view.View
import android.widget.PopupMenu
import com.garreno.app.R
import com.garreno.app.ui.main.community.post_detail_v2.CommentAdapter
import com.garreno.persistence.model.PostComment

class CommentPopupListener(val holder: CommentAdapter.CommentViewHolder, val comment: PostComment, val adapter: CommentAdapter): View.OnClickListener {
    override fun onClick(v: View?) {
        val popup = PopupMenu(holder.itemView.context, v)

        popup.inflate(R.menu.comment_item_menu)

        // Each of the first three items shows only when the comment's author id differs from the
        // session user's id, so they are hidden on the user's own comments. The menu resource must
        // hold at least three items, or getItem fails.
        popup.menu.getItem(0).isVisible = comment.appuser?.id != adapter.sessionManager.getUserId()
        popup.menu.getItem(1).isVisible = comment.appuser?.id != adapter.sessionManager.getUserId()
        popup.menu.getItem(2).isVisible = comment.appuser?.id != adapter.sessionManager.getUserId()

        popup.setOnMenuItemClickListener(CommentMenuItemClickListener(holder, comment))
        popup.show()
    }
}
