/*
 * Handles a request's status for the comment that replyingCommentData.e() returns; a success
 * carries only a response body. Success removes that comment, hides the popup, lowers the post's
 * comment count, clears last_comment if it was that comment, and resubmits a copy of the post.
 * LOADING and ERROR both toggle the popup's loading layout. An error that consumeError still
 * returns also re-enables input and shows a snackbar.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.core.content.ContextCompat
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Post
import com.google.android.material.snackbar.Snackbar
import okhttp3.ResponseBody

class PostDetailObserver12(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as Resource<*>
        when (it.status) {
            Resource.Status.SUCCESS -> {
                // A null body stops here, so nothing is removed.
                it.consumeData() as ResponseBody? ?: return

                fragment.replyingCommentData.e()?.let { item ->
                    fragment.removeCommentSafely(item)
                    fragment.hideCommentPopup()
                    // A null count falls back to 1 and becomes 0; a count of 5 becomes 4.
                    fragment.post?.let { comment ->
                        comment.comments_count = (fragment.post?.comments_count ?: 1) - 1
                    }
                    if (item.id == fragment.post?.last_comment?.id) {
                        fragment.post?.last_comment = null
                    }
                    fragment.postAdapter
                        ?.submitList(
                            listOf<Post?>(fragment.post?.copy())
                        )
                }
            }
            Resource.Status.ERROR -> {
                fragment.binding.commentPopup.loadingLayout.toggleLoading()

                it.consumeError() ?: return

                fragment.binding.commentPopup.loadingLayout.enableInput()
                val layout = fragment.binding.commentPopup.root
                val snackbar = Snackbar.make(
                    layout,
                    "Ops, algo deu errado. Tente novamente.",
                    Snackbar.LENGTH_SHORT
                )
                snackbar.view.setBackgroundColor(ContextCompat.getColor(layout.context, 2131099682))
                snackbar.show()

            }
            Resource.Status.LOADING -> fragment.binding.commentPopup.loadingLayout.toggleLoading()
            else -> {

            }
        }
    }
}
