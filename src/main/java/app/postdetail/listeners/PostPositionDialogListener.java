/*
 * Dialog button callback that hands the stored fragment, post and list position to
 * onPostDialogConfirmed on the fragment class. The position is captured when the listener is
 * created and passed unchanged, without being rechecked against the list at press time. The button
 * index is ignored.
 */
package app.postdetail.listeners;

import android.content.DialogInterface;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.Post;

public final class PostPositionDialogListener implements DialogInterface.OnClickListener {
    public final PostDetailFragmentV2 fragment;
    public final Post post;
    public final int position;

    public PostPositionDialogListener(
            PostDetailFragmentV2 fragment,
            Post post,
            int position)
    {
          this.fragment = fragment;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
         PostDetailFragmentV2 fragment = this.fragment;
        Post     post = this.post;
         int           position = this.position;

        PostDetailFragmentV2.onPostDialogConfirmed(
                fragment, post, position);
    }
}
