/*
 * Dialog button callback that runs one of two block actions on the fragment, picked by the kind
 * given at construction. The item is stored as a Parcelable and cast back on click. Kind 0 expects
 * a PostComment and calls blockUserFromPost. Any other kind expects a Post and calls
 * blockUserFromComment.
 */
package app.postdetail.listeners;

import android.content.DialogInterface;
import android.os.Parcelable;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.PostComment;

public final class
DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The item's runtime type must agree with this value, because onClick casts on it, and a
     * mismatch throws ClassCastException when the button is pressed.
     */
    public final int kind;
    public final PostDetailFragmentV2 fragment;
    public final Parcelable item;

    public DialogClickListener(
            PostDetailFragmentV2 fragment,
            Parcelable item,
            int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.item=item;
    }

    @Override
    public final void onClick(
            DialogInterface dialogInterface, int     integer)
    {
        int  dispatch_context = this.kind;
        PostDetailFragmentV2 fragment = this.fragment;
       Parcelable item_config = this.item;


        switch(dispatch_context) {
            case(0): {
                PostComment comment =(PostComment)item_config;
                PostDetailFragmentV2.blockUserFromPost(
                        fragment,
                        comment);

                    break;
            }
            default: {
                Post  post = (Post)item_config;
                PostDetailFragmentV2.blockUserFromComment(
                        fragment, post);
            }
        }
    }
}
