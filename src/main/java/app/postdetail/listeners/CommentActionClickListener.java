/*
 * Routes a click on a comment's action view to the listener held by the comment's view holder. The
 * callback is picked by the action code fixed at construction: 0 asks for a reply to the comment,
 * and every other code asks to edit it. Nothing happens if the holder has no listener at click
 * time.
 */
package app.postdetail.listeners;

import android.view.View;

import com.garreno.app.ui.main.community.post_detail_v2.CommentAdapter;
import com.garreno.persistence.model.PostComment;

public final class
CommentActionClickListener implements View.OnClickListener {
    public final int action;
    public final CommentAdapter.CommentViewHolder holder;
    public final PostComment comment;

    public CommentActionClickListener(
            CommentAdapter.CommentViewHolder holder,
            PostComment           comment,   int action)
    {
        this.action = action;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onClick( View view) {
        switch(action) {
            case(0): {
                // The listener is read from the holder on every click, so one attached after this
                // object was built is still used.
                CommentAdapter.CommentActionListener listener = holder.getListener();
                if(listener != null) {
                    holder.getBindingAdapterPosition();
                    listener.onReplyCommentClicked(comment);
                }

                break;
            }
            default: {
                CommentAdapter.CommentActionListener listener = holder.getListener();
                if(listener != null) {
                    holder.getBindingAdapterPosition();
                    listener.onEditCommentClicked(comment);
                }
            }
        }
    }
}
