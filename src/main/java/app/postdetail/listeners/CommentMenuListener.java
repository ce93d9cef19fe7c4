/*
 * Reacts to a choice in a comment's popup menu by asking the view holder's listener to block the
 * author, report the comment or report the author. The three cases are told apart only by fixed
 * menu item ids. A matched id returns true whether or not a listener exists. An unmatched id falls
 * through the switch and returns false, so the menu sees the item as not consumed.
 */
package app.postdetail.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garreno.app.ui.main.community.post_detail_v2.CommentAdapter;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.User;

public final class
CommentMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CommentAdapter.CommentViewHolder holder;
    public final PostComment comment;

    public CommentMenuListener(
            CommentAdapter.CommentViewHolder holder, PostComment comment)
    {
        this.holder = holder;
        this.comment = comment;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CommentAdapter.CommentViewHolder vh = holder;
        PostComment comment = this.comment;
        final int menu_id = menuItem.getItemId();
        final CommentAdapter.CommentViewHolder parameter = vh;
        // Acts as the handled flag, and only the three recognised item ids set it.
        int i = 0;
        switch(menu_id) {
            case(2131361982): {
                CommentAdapter.CommentActionListener listener = parameter.getListener();
                if(listener != null) {
                    // If the author or the author's id is missing, the listener receives 0 as the
                    // user id rather than getting no call at all.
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
            case(2131362734): {
                CommentAdapter.CommentActionListener listener2 = parameter.getListener();
                if(listener2 != null) {
                    listener2.onReportCommentClicked(comment);
                }
                i = 1;
                break;
            }
            case(2131362736): {
                CommentAdapter.CommentActionListener listener3 = parameter.getListener();
                if(listener3 != null) {
                    final User user = comment.getAppuser();
                    if(user != null) {
                        final Integer id = user.getId();
                        if(id != null)
                            id.intValue();
                    }
                    listener3.onReportUserClicked(comment);
                }
                i = 1;
            }
        }
        return i != 0;
    }
}
