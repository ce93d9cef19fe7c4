/*
 * Post click listener whose action is set by which constructor built it rather than by an explicit
 * argument. The holder-then-post constructor sets kind 0, so clicks open the post. The
 * post-then-holder constructor sets kind 1, so clicks go to the header callback. Swapping the
 * argument order therefore changes the action.
 */
package app.postdetail.listeners;

import android.view.View;

import com.garreno.app.ui.main.community.post_detail_v2.CommunityPostAdapter;
import com.garreno.persistence.model.Post;

public final class
PostClickListener implements View.OnClickListener {
    public final int kind;
    public final CommunityPostAdapter.PostViewHolder holder;
    public final Post post;
    public PostClickListener(
            CommunityPostAdapter.PostViewHolder holder,
            Post post)
    {
        this.kind = 0;
        this.holder = holder;
        this.post = post;
    }
        @Override
    public final void onClick(View view) {
        switch (kind) {

            case(0): {
                holder.notifyOpenPost(
                        holder, post);
                break;
            }
            default: {
                holder.notifyHeaderClick(
                        holder, post);
            }
        }
    }

    public PostClickListener(
            Post post,
            CommunityPostAdapter.PostViewHolder holder)
    {
        this.kind = 1;
        this.post=post;
        this.holder=holder;
    }
}
