/*
 * Two unrelated click actions share this class, using untyped target and payload fields whose
 * meaning depends on kind. For kind 0 the holder's listener, when set, receives an edit request
 * for the comment. For any other kind the post view holder's toggleLike runs with itself and the
 * post.
 */
package app.postdetail.listeners;

import android.view.View;

import com.garreno.app.ui.main.community.post_detail_v2.CommentAdapter;
import com.garreno.app.ui.main.community.post_detail_v2.CommunityPostAdapter;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.PostComment;

/**
 * Dispatches a click either to a comment view holder (kind 0)
 * or to a post view holder (any other kind).
 */
public final class
DispatchClickListener  implements View.OnClickListener {
    public final int kind;
    /**
     * These two fields swap roles: the view holder sits in target only for kind 0 and in payload
     * otherwise. If the types do not match the kind, the cast throws ClassCastException on click.
     */
    public final Object
            target,
            payload;

    public DispatchClickListener(
            int switch_kind,
            Object viewHolder,
            Object       payload)
    {
        kind = switch_kind;
        target=viewHolder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case(0): {
                final CommentAdapter.CommentViewHolder vh = (
                        CommentAdapter.CommentViewHolder)target;

                final PostComment post_comment = (PostComment)payload;
                final CommentAdapter.CommentActionListener listener = vh.getListener();
                if(listener != null) {
                    vh.getBindingAdapterPosition();
                    listener.onEditCommentClicked(post_comment);
                }
                break;
            }
            default: {
                final Post  post = (Post)target;
                final CommunityPostAdapter.PostViewHolder holder = (CommunityPostAdapter.PostViewHolder) payload;
                holder.toggleLike(holder, post);
            }
        }
    }
}
