/*
 * Handles picks in a comment's popup menu and forwards a block-user, report-comment or report-user
 * request to the listener from the comment's view holder. The request is chosen by matching the
 * item id against three fixed resource ids. For those three ids the pick counts as handled even
 * when no listener is set. Any other id returns false, which leaves the item unhandled.
 */
package app.postdetail.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garreno.app.ui.main.community.post_detail_v2.CommentAdapter;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.User;

public final class
CommentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final CommentAdapter.CommentViewHolder holder;
    public final PostComment comment;

    public CommentMenuItemClickListener(
            CommentAdapter.CommentViewHolder holder, PostComment comment)
    {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final boolean
    onMenuItemClick(MenuItem menuItem) {

        final int menu_id = menuItem.getItemId();

        final CommentAdapter.CommentViewHolder parameter = holder;
        final PostComment comment = this.comment;

        // Only the three matched cases set this to 1, and the return value is true only then.
        int i = 0;
        switch (menu_id) {
            case (2131361982): {
                final CommentAdapter.CommentActionListener listener = parameter.getListener();
                if(listener != null) {
                    // This stays 0 when the comment has no author or the author has no id, so the
                    // block callback still fires, with 0, instead of being skipped.
                    int user_id = 0;

                    final User user = comment.getAppuser();
                    if(user != null) {
                        final Integer id = user.getId();
                        if(id != null)
                            user_id = id;
                    }
                    listener.onBlockUserClicked(user_id, comment);
                }
                i = 1;
                break;
            }
            case (2131362734): {
                CommentAdapter.CommentActionListener listener = parameter.getListener();
                if(listener != null) {
                    listener.onReportCommentClicked(comment);
                }
                i = 1;
                break;
            }
            case (2131362736): {
                CommentAdapter.CommentActionListener listener = parameter.getListener();
                if(listener != null) {
                    final User user = comment.getAppuser();
                    if(user != null) {
                        final Integer id = user.getId();
                        if(id != null)
                            id.intValue();
                    }
                    listener.onReportUserClicked(comment);
                }
                i = 1;
            }
        }
        return i != 0;
    }
}
