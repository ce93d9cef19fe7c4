package app.postdetail.listeners;

import android.view.View;

import com.garreno.app.ui.main.community.post_detail_v2.PostAdapter;
import com.garreno.persistence.model.Post;

/**
 * Kind 0 forwards the clicked view to onItemClicked; every other value opens the user profile for
 * the post.
 */
public final class
PostActionClickListener implements View.OnClickListener {
    public final int kind;
    public final PostAdapter.PostViewHolder holder;
    public final Post post;

    public PostActionClickListener(
            PostAdapter.PostViewHolder holder,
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
                PostAdapter.PostViewHolder.onItemClicked(
                        view, holder, post);

                break;
            }
            default:
                PostAdapter.PostViewHolder.openUserProfile(
                        holder, post);
        }
    }
}
