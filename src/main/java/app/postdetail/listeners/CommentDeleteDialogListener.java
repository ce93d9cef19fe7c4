/*
 * Carries a fragment, a comment and the comment's list position into a dialog button callback. On
 * a press it hands all three to the fragment's static reportPost method. The pressed button index
 * is ignored, so every button this listener is set on makes the same call.
 */
package app.postdetail.listeners;

import android.content.DialogInterface;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.PostComment;

public final class
CommentDeleteDialogListener implements DialogInterface.OnClickListener {
    public final PostDetailFragmentV2 fragment;
    public final PostComment comment;
    public final int position;

    public CommentDeleteDialogListener(
            PostDetailFragmentV2 fragment,
         PostComment comment,
          int    position)
    {
        this.fragment = fragment;
        this.comment=comment;
        this.position=position;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        PostDetailFragmentV2 fragment = this.fragment;
        PostComment comment = this.comment;
        int pos = this.position;

        PostDetailFragmentV2.reportPost(
                fragment, comment, pos);
    }
}
