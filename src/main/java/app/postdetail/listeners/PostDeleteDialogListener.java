/*
 * Dialog button callback that passes the stored fragment and post to the fragment class's static
 * deletePost method. Which button was pressed is never checked, so every button this listener is
 * attached to performs the same deletion call.
 */
package app.postdetail.listeners;

import android.content.DialogInterface;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.Post;

public final class PostDeleteDialogListener implements DialogInterface.OnClickListener {
    public final PostDetailFragmentV2 fragment;  public final Post post;

    public PostDeleteDialogListener(
            PostDetailFragmentV2 fragment,
            Post post)
    {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public final void onClick(
            DialogInterface dialog, int select)
    {
         PostDetailFragmentV2 fragment = this.fragment;
         Post     post = this.post;

        PostDetailFragmentV2.deletePost(
                fragment, post);
    }
}
