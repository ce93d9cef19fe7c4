/*
 * Forwards a click on a post's view to that post's view holder. Kind 0 reports an item click
 * together with the clicked view, and any other kind reports a file click without the view. The
 * holder and post are fixed at construction, so each instance serves one bound post.
 */
package app.postdetail.listeners;

import android.view.View;

import com.garreno.app.ui.main.community.post_detail_v2.CommunityPostAdapter;
import com.garreno.persistence.model.Post;

public final class
PostActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CommunityPostAdapter.PostViewHolder holder;
    public final Post post;

    public PostActionClickListener(
            CommunityPostAdapter.PostViewHolder holder,
            Post post,
            int kind_value_used_at_the_interface_dispatch_point)
    {
        kind = kind_value_used_at_the_interface_dispatch_point;
        this.holder = holder;
        this.post = post;
    }
    @Override
    public final void onClick(View view) {
        switch(kind) {
            case(0): {
                holder.notifyItemClicked(
                        view, holder, post);

                break;
            }
            default:
                holder.notifyFileClicked(
                        holder, post);
        }
    }
}
