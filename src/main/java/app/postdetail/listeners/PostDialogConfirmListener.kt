/*
 * Positive-button handler for the post detail dialogs. Action 0 reports the given comment, and any
 * other action asks the view model to delete the given post.
 */
package app.postdetail.listeners

import android.content.DialogInterface
import android.os.Parcelable
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment

class PostDialogConfirmListener(val fragment: PostDetailFragmentV2, val item: Parcelable, val action: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(action) {
            0 -> {
                PostDetailFragmentV2.reportCommentFromSheet(fragment, item as PostComment)
            }

            else -> {
                val post = item as Post
                // The cast fails unless item is a Post. A post with a null id sends 0 as the
                // delete request.
                fragment.viewModel.setDeleteRequest(post.id ?: 0)
            }
        }
    }
}
